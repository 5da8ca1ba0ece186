/*
 * Loads a gift list from the repository and stores it in one of three LiveData lists chosen by
 * type: 12, 13, or any other value.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM

fun ChatRoomVM.getGiftList(type: Int) {
    launch {
        val response = withIoContext {//获取礼物列表，type礼物类型
            chatRoomRepository.getGiftList(type, 0, 100)
        }
        // On failure no list changes; a null body stores null in the chosen list.
        if (response.isSuccess) {
            when (type) {
                12 -> luckGiftList.value = response.data?.list
                13 -> sendableGifts.value = response.data?.list
                else -> gifts.value = response.data?.list
            }
        }
    }
}
