package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.entity.ChatRoomRankListEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.entity.base.DataResponse

/**
 * 获取房间前三名贡献者
 */
suspend fun ChatRoomVM.getTop3UserListResult():DataResponse<ChatRoomRankListEntity> = chatRoomRepository.getRankList(getRoomId().toString(), 0, 3)
