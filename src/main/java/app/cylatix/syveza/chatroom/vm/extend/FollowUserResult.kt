/*
 * Follows another user through the user repository from a chat room.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.BaseResponse

/**
 * Passes true ahead of the user id; the id goes through as given.
 */
suspend fun ChatRoomVM.followUserResult(userId:String):BaseResponse = userRepository.follow(true, userId)
