/*
 * Shows the chat room's introduction text in a centered, content-height dialog, reading it from
 * the ChatRoomVM shared across the host activity.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomInfo
import app.ui.binding.TitleContentBinding2
import fragment.BaseDialogFragment

class ChatRoomIntroduceDialog : BaseDialogFragment<TitleContentBinding2>() {

    val viewModel by activityViewModels<ChatRoomVM>()

    /**
     * Never reassigned, so isDimBackground always returns true.
     */
    private var cancelable = true

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isDimBackground(): Boolean {
        return cancelable
    }

    override fun onViewReady() {
        super.onViewReady()
        // Only the content text is set here; tvTitle keeps whatever the layout defines.
        binding.tvContent.text = viewModel.getRoomInfo().intro
    }

}
