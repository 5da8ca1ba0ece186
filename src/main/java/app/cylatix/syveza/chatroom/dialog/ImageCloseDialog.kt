/*
 * A centred dialog, sized to its content, that closes when its close image is tapped. A caller can
 * set dimBackground to false to stop the base class from dimming the screen behind it, since
 * isDimBackground returns that field.
 */
package app.cylatix.syveza.chatroom.dialog

import app.media.setOnSingleClickListener
import android.view.Gravity
import android.view.ViewGroup
import fragment.BaseDialogFragment
import app.ui.binding.PopupDialogBinding

class ImageCloseDialog : BaseDialogFragment<PopupDialogBinding>() {

    var dimBackground = true

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getGravity(): Int = Gravity.CENTER

    override fun isDimBackground(): Boolean = dimBackground

    override fun onViewReady() {
        super.onViewReady()
        binding.ivClose.setOnSingleClickListener { dismiss() }

    }
}
