/*
 * Dialog centered on screen, full width, wrapping its content height.
 */
package fragment

import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

open class CenteredDialog<T : ViewBinding> : BaseDialogFragment<T>() {

    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

}
