/*
 * Loads a room's wealth ranking for a given period through the repository, publishing a paged list
 * and a separate top-three slice into two LiveData fields. Each call launches a coroutine, fetches
 * on the IO context, then assigns the response to its field.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatroomScoreListRepository
import app.cylatix.syveza.chatroom.entity.ChatroomScoreTopThreeListEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.StateViewModel

/**
 * 房间内贡献榜
 */
class ChatroomScoreListVM : StateViewModel() {

    private val repository by lazy { ChatroomScoreListRepository() }
    /**
     * Used only by getRankList; getTopThree requests 3 instead.
     */
    private val pageSize = 20

    val rankListLiveData: MutableLiveData<DataResponse<ChatroomScoreTopThreeListEntity>> = MutableLiveData()
    val topThreeLiveData: MutableLiveData<DataResponse<ChatroomScoreTopThreeListEntity>> = MutableLiveData()

    fun getRankList(offset: Int, roomId: Long, userId: Long, period: String) {
        launch {
            rankListLiveData.value = withIoContext { repository.fetchRankEntries(offset, roomId, userId, pageSize, "wealth", period) }
        }
    }

    fun getTopThree(roomId: Long, userId: Long, period: String) {
        launch {
            // Fixed offset 0 and limit 3, independent of pageSize.
            topThreeLiveData.value = withIoContext { repository.fetchRankEntries(0, roomId, userId, 3, "wealth", period) }
        }
    }

}
