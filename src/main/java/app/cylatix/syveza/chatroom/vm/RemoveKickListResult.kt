package app.cylatix.syveza.chatroom.vm

// Removes the target from the room kick list.
internal suspend fun ChatRoomInfoVM.removeKickListResult(roomId: String, targetId: String) =
    chatRoomRepositoryOf().removeKickList(roomId, targetId)
