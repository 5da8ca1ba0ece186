package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.entity.base.BaseResponse

/**
 * Coroutine body used by ChatRoomInfoVM.agree: hands the room id and user id to the member repository.
 */
internal suspend fun ChatRoomInfoVM.agreeImpl(chatRoomId: String, userId: String): BaseResponse? {
    // The result is nullable, so callers must handle a null response as well as a failed one.
    return chatRoomMemberRepository.agree(chatRoomId, userId)
}
