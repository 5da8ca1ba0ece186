/*
 * Shows a centred, content-height dialog that stops the room's running PK. The room view model is
 * shared with the activity and supplies the room id. The PK view model belongs to this dialog
 * alone, so only this dialog sees stopResult. Confirm sends the stop request, and the result
 * observer either resets the room and closes or toasts the message.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cylatix.syveza.chatroom.vm.ChatRoomPkVM
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomId
import app.cylatix.syveza.chatroom.vm.extend.resetChatRoom
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.ConfirmDialogBinding
import com.blankj.utilcode.util.ToastUtils
import fragment.BaseDialogFragment

/**
 * Asks the room admin to confirm ending the running PK; confirming stops it through ChatRoomPkVM.
 */
class ChatRoomPkStopDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    /**
     * Activity-scoped, so resetChatRoom acts on the same room state the room screen shows.
     */
    private val chatRoomVM by activityViewModels<ChatRoomVM>()
    private val pkVM by viewModels<ChatRoomPkVM>()

    override fun getGravity(): Int = Gravity.CENTER

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onViewReady() {
        super.onViewReady()
        binding.tvTitle.text = getString(R.string.wi)
        binding.tvContent.text = getString(R.string.chat_room_pk_stop_tip)
        binding.btnCancel.text = getString(R.string.qe)
        binding.btnConfirm.text = getString(R.string.qq)
        binding.btnCancel.setOnSingleClickListener { dismiss() }
        binding.btnConfirm.setOnSingleClickListener {
            // The numeric room id is sent as text.
            pkVM.stopPK(chatRoomVM.getRoomId().toString())
        }
        // As after a start, a stopped PK resets the room state; on failure the message is shown
        // and the dialog stays open.
        pkVM.stopResult.observe(this) {
            if (it?.isSuccess == true) {
                chatRoomVM.resetChatRoom()
                dismiss()
            } else {
                ToastUtils.showShort(it?.msg)
            }
        }
    }
}
