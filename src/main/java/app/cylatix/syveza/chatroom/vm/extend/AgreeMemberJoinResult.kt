package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.BaseResponse

/**
 * @param targetId 同意上麦的用户id
 */
suspend fun ChatRoomVM.agreeMemberJoinResult(targetId:String):BaseResponse = memberRepository.agree(getRoomId().toString(), targetId)
