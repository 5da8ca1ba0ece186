/*
 * Activity base that sets up a transparent-style status bar drawn over the content. It applies the
 * chosen colour, dark status icons and full-screen layout flags in onCreate before the superclass
 * runs. It marks each content view with the isFitsSystemWindow value. Subclasses adjust this by
 * overriding isFitsSystemWindow, getStatusBarColor and statusBarFlagEnabled.
 */
package app.cylatix.syveza.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

open class TransparentStatusBar2UI<T : ViewBinding> : SyveZaBaseUI<T>() {
    private var fitsSystemWindow: Boolean = false
    /**
     * Colour int 0 is fully transparent, so by default the status bar shows the content under it.
     */
    private var defaultStatusBarColor = 0

    open fun isFitsSystemWindow() = fitsSystemWindow
    open fun getStatusBarColor() = defaultStatusBarColor
    open fun statusBarFlagEnabled() = true

    private fun applyTransparentStatusBar() {//透明
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The flags are ORed into the existing ones to keep them. LIGHT_STATUS_BAR makes the
            // status icons dark, and LAYOUT_FULLSCREEN lets content extend under the status bar.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = this@TransparentStatusBar2UI.getStatusBarColor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Returning false from statusBarFlagEnabled leaves the window's status bar settings
        // untouched.
        if (statusBarFlagEnabled()) applyTransparentStatusBar()
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View?) {
        view?.fitsSystemWindows = isFitsSystemWindow()
        super.setContentView(view)
    }
    override fun setContentView(layoutResID: Int) {
        // Both overloads go through the View overload, so fitsSystemWindows is applied either way.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

}
