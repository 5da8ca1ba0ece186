package app.cylatix.syveza.chatroom.vm

// Removes the target from the room blacklist.
internal suspend fun ChatRoomInfoVM.removeBlackListResult(roomId: String, targetId: String) =
    chatRoomRepositoryOf().removeBlackList(roomId, targetId)
