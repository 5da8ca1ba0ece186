/*
 * Submits room parameters to modify the chat room and returns the resulting room entity response.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.entity.ChatRoomEntity
import app.cylatix.syveza.chatroom.entity.CreateRoomParams
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.DataResponse

/**
 * Uses the room-creation parameter type, passed through as given.
 */
suspend fun ChatRoomVM.modifyChatRoomBgResult(params:CreateRoomParams):DataResponse<ChatRoomEntity> = chatRoomRepository.modifyChatRoom(params)
