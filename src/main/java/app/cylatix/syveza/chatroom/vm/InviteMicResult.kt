package app.cylatix.syveza.chatroom.vm

// Invites the target user onto a mic seat in the room.
internal suspend fun ChatRoomInfoVM.inviteMicResult(roomId: String, targetId: String, micNum: Int?) =
    chatRoomRepositoryOf().inviteMic(roomId, targetId, micNum)
