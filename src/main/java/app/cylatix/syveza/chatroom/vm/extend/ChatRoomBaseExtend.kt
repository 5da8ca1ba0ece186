package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.entity.CreateRoomParams
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import com.syveza.app.mvp.application.MyApplication

/**
 * 编辑房间
 */
suspend fun ChatRoomVM.modifyResult(params: CreateRoomParams) = chatRoomRepository.modifyChatRoom(params)

/**
 * 刷新房间信息
 */
suspend fun ChatRoomVM.refreshResult() =
        chatRoomRepository.refreshChatRoomInfo(getRoomId().toString(), MyApplication.currentUser.id.toString())

/**
 * 驳回用户请求
 */
suspend fun ChatRoomVM.rejectMemberResult(targetId: String) =
        memberRepository.reject(getRoomId().toString(), targetId)


/**
 * 取消关注
 */
suspend fun ChatRoomVM.unfollowResult() = chatRoomRepository.unfollow(getRoomId(), MyApplication.currentUser.id)
