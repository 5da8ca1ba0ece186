package app.cylatix.syveza.chatroom.vm

import com.syveza.app.mvp.application.MyApplication

// Joins the room as the current user.
internal suspend fun ChatRoomInfoVM.joinResult(roomId: String) =
    chatRoomMemberRepositoryOf().join(roomId, MyApplication.getCurrentUser().id.toString())
