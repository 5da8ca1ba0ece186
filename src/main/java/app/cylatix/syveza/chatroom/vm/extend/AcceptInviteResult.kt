package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.BaseResponse
import com.syveza.app.mvp.application.MyApplication

/**
 * 当前用户接受房间邀请
 */
suspend fun ChatRoomVM.acceptInviteResult():BaseResponse = memberRepository.acceptInvite(getRoomId().toString(), MyApplication.getCurrentUser().id.toString())
