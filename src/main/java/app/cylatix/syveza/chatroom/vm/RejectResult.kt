package app.cylatix.syveza.chatroom.vm

// Rejects the given user in the room.
internal suspend fun ChatRoomInfoVM.rejectResult(roomId: String, userId: String) =
    chatRoomMemberRepositoryOf().reject(roomId, userId)
