package app.cylatix.syveza.chatroom.vm

import com.syveza.app.mvp.application.MyApplication

// Leaves the room as the current user.
internal suspend fun ChatRoomInfoVM.leaveMemberResult(roomId: String) =
    chatRoomMemberRepositoryOf().leave(roomId, MyApplication.getCurrentUser().id.toString())
