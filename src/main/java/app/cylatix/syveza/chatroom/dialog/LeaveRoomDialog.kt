/*
 * Exit dialog for a chat room. A root tap dismisses it, minimize resets room state, and leave goes
 * through a role and follow check that may hand off to LeaveRoomConfirmDialog.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.View
import androidx.fragment.app.activityViewModels
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getRoomUserContainer
import app.cylatix.syveza.chatroom.vm.extend.resetRoomState
import app.cylatix.syveza.chatroom.vm.extend.leaveRoom
import app.media.setOnSingleClickListener
import app.ui.binding.ExitDialogBinding
import fragment.BaseDialogFragment

class LeaveRoomDialog : BaseDialogFragment<ExitDialogBinding>() {
    private val chatRoomVM: ChatRoomVM by activityViewModels()

    private fun onRootClick(view: View) {
        dismiss()
    }


    private fun onLeaveClick(view: View) {
        // If the user container or its status is null, the run branch below leaves directly.
        chatRoomVM.getRoomUserContainer()?.roomUserStatus?.let {
            when (it.role) {
                // Roles 50 and 100 leave at once, without checking follow status.
                50, 100 -> {
                    chatRoomVM.leaveRoom()
                }

                // Roles 1 and 10 leave only when already following. Any other role matches no
                // branch, so nothing happens and this dialog stays open.
                1, 10 -> {
                    if (it.followStatus) {
                        chatRoomVM.leaveRoom()
                    } else {
                        // Not following yet: offer to follow before leaving
                        LeaveRoomConfirmDialog().show(requireActivity().supportFragmentManager)
                        // Closed after showing the confirm dialog, so only that dialog remains.
                        dismiss()
                    }
                }

            }
        } ?: run {
            chatRoomVM.leaveRoom()
        }


    }


    /**
     * Does not dismiss this dialog itself.
     */
    private fun onMinimizeClick(view: View) {
        chatRoomVM.resetRoomState()

    }


    override fun onViewReady() {
        super.onViewReady()
        binding.root.setOnSingleClickListener(::onRootClick)
        binding.btnLeave.setOnSingleClickListener(::onLeaveClick)
        binding.btnMinimize.setOnSingleClickListener(::onMinimizeClick)

    }


}
