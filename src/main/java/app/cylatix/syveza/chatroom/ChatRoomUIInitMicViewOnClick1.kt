/*
 * Confirm action for a two-button dialog: asks the room's view model to leave the mic, then closes
 * the dialog.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.chatroom.vm.extend.leaveMic
import app.cylatix.syveza.dialog.TwoButtonDialog

internal class ChatRoomUIInitMicViewOnClick1(private val ui: ChatRoomUI) : (TwoButtonDialog) -> Unit {
    override fun invoke(dialog: TwoButtonDialog) {
        ui.vm.leaveMic()
        // Allowing state loss lets the dismiss run even after the activity has saved its state.
        dialog.dismissAllowingStateLoss()
    }
}
