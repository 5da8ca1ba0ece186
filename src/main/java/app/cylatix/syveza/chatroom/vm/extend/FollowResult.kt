package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.BaseResponse
import com.syveza.app.mvp.application.MyApplication

/**
 * 当前用户关注房间
 */
suspend fun ChatRoomVM.followResult():BaseResponse = chatRoomRepository.follow(getRoomId(), MyApplication.getCurrentUser().id)
