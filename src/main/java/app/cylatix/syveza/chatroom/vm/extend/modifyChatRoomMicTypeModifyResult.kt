/*
 * Runs as a suspend call on ChatRoomVM that forwards params to chatRoomRepository.modifyChatRoom
 * and returns whatever DataResponse it yields, errors included, without handling them.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.CreateRoomParams
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.DataResponse

suspend fun ChatRoomVM.modifyChatRoomMicTypeModifyResult(params: CreateRoomParams): DataResponse<ChatRoomEntity>{
    return chatRoomRepository.modifyChatRoom(params)
}
