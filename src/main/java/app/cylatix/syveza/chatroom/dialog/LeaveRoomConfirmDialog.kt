/*
 * Confirmation dialog shown before leaving a chat room. It loads the room icon and offers either
 * follow-then-leave or a plain leave, both acted on through the activity-scoped ChatRoomVM.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.View
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.follow
import app.cylatix.syveza.chatroom.vm.extend.getRoomInfo
import app.cylatix.syveza.chatroom.vm.extend.leaveRoom
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.FollowLeaveBinding
import fragment.BaseDialogFragment

class LeaveRoomConfirmDialog : BaseDialogFragment<FollowLeaveBinding>() {

    /**
     * Scoped to the host activity, so this dialog and LeaveRoomDialog share one ChatRoomVM.
     */
    private val chatRoomVM: ChatRoomVM by activityViewModels()

    /**
     * Dimming follows cancelable, which no shown code sets to false.
     */
    override fun isDimBackground(): Boolean {
        return cancelable
    }

    private var cancelable = true

    /**
     * Only follows here; leaving after the follow happens through the toastFlag observer set up in
     * onViewReady.
     */
    private fun onFollowAndLeaveClick(view: View) {
        chatRoomVM.follow()
    }

    private fun onLeaveClick(view: View) {
        chatRoomVM.leaveRoom()
    }


    override fun onViewReady() {
        super.onViewReady()

        ImageLoader2.loadImage(requireContext(), chatRoomVM.getRoomInfo().icon, binding.ivAvatar)
        binding.btnFollowAndLeave.setOnSingleClickListener(::onFollowAndLeaveClick)
        binding.btnLeave.setOnSingleClickListener(::onLeaveClick)

        // Tied to this fragment's lifecycle; a true value leaves the room, and a false one does
        // nothing.
        chatRoomVM.toastFlag.observe(this) {
            if (it) {
                chatRoomVM.leaveRoom()
            }
        }
    }

}
