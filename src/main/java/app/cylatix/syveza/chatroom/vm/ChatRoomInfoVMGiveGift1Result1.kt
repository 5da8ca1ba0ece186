package app.cylatix.syveza.chatroom.vm

import app.cylatix.syveza.chatroom.entity.GiveGiftParams
import app.cylatix.syveza.chatroom.entity.GiveGiftResponse
import app.cylatix.syveza.entity.base.DataResponse

/**
 * Coroutine body used by ChatRoomInfoVM.giveGift: sends the gift parameters to the room repository.
 */
internal suspend fun ChatRoomInfoVM.giveGiftImpl(params: GiveGiftParams): DataResponse<GiveGiftResponse> {
    // Sends the params object as given; any check on them happens before this call or in the
    // repository.
    return chatRoomRepository.giveGift(params)
}
