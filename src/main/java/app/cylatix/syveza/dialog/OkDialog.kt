/*
 * Shows a centered dialog with a single OK button whose action comes from the caller.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OkDialogBinding
import app.media.setOnSingleClickListener
import fragment.BaseDialogFragment

class OkDialog : BaseDialogFragment<OkDialogBinding>() {

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity(): Int = Gravity.CENTER

    var clickListener: View.OnClickListener? = null

    override fun onViewReady() {
        super.onViewReady()
        // The listener is read only once here, so clickListener must be set before the view is
        // ready; a later change won't reach the button.
        binding.btnOk.setOnSingleClickListener(clickListener)
    }
}
