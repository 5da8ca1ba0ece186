/*
 * Fetches game data for the chat room view model.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.entity.base.DataResponse

/**
 * Sends no room id or user id with the request.
 */
suspend fun ChatRoomVM.getGameResult():DataResponse<GameEntity> = commonRepository.getGame()
