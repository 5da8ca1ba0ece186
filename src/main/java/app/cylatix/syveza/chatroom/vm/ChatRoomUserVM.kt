/*
 * Loads a chat room user's card info and a page of their gift wall from ChatRoomRepository,
 * running each request inside withIoContext in a launched coroutine and assigning the response to
 * a LiveData field for observers.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatRoomRepository
import app.cylatix.syveza.chatroom.entity.ChatRoomGiftWallEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import com.example.common.base.mvvm.StateViewModel

class ChatRoomUserVM : StateViewModel() {
    /**
     * Created on first access and reused by both loaders.
     */
    val chatRoomRepository by lazy {
        ChatRoomRepository()
    }

    val userCardInfo = MutableLiveData<DataResponse<ChatRoomUserContainerEntity>>()
    val giftWallList = MutableLiveData<DataResponse<ListResponse<ChatRoomGiftWallEntity>>>()

    fun getUserCardInfo(roomId: String, userId: String) {
        launch {
            userCardInfo.value = withIoContext { chatRoomRepository.getUserCardInfo(roomId, userId) }
        }
    }

    fun getGiftWll(offset: Int, targetId: String) {
        launch {
            // Page size is fixed at 20 and the caller supplies the offset, so later pages need a
            // larger offset; each response replaces the previous page.
            giftWallList.value = withIoContext { chatRoomRepository.getUserAchieve(targetId,offset, 20) }
        }
    }

}
