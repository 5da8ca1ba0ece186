/*
 * Fetches two paged, date-ranged chat room income reports, flow details and sound-wave config, and
 * publishes each through its own LiveData. Both methods follow one path: launch a coroutine, run
 * the repository call inside withIoContext, then assign the returned DataResponse unchanged.
 * Observers therefore receive failed responses as well as successful ones. The lazily created
 * repository is shared by both methods.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatroomIncomeRepository
import app.cylatix.syveza.chatroom.entity.FlowDetailsEntity
import app.cylatix.syveza.chatroom.entity.SoundWaveConfigEntity
import app.cylatix.syveza.entity.base.DataResponse
import com.example.common.base.mvvm.StateViewModel

/**
 * 流水、声浪
 */
class FlowVM : StateViewModel() {

    /**
     * chatroom收益相关的repository
     */
    private val incomeRepository by lazy { ChatroomIncomeRepository() }

    /**
     * 流水数据(有分页)
     */
    val flowDetailsLiveData = MutableLiveData<DataResponse<FlowDetailsEntity>>()

    /**
     * 声浪数据(有分页)
     */
    val soundWaveConfigLiveData = MutableLiveData<DataResponse<SoundWaveConfigEntity>>()

    /**
     * 流水更新
     *
     * @param offset 分页
     * @param limit 一页显示条数
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    fun getFlowHistory(
        userId: Long? = null,
        offset: Int?,
        limit: Int? = 20,
        startDate: String,
        endDate: String
    ) {
        launch {
            val data = withIoContext {
                incomeRepository.getFlowHistory(
                    userId,
                    offset,
                    limit,
                    startDate,
                    endDate
                )
            }

            // This sets value rather than calling postValue, and LiveData accepts that only on the
            // main thread. Overlapping calls each overwrite this one LiveData in whatever order
            // they finish, so an older page can arrive last.
            flowDetailsLiveData.value = data
        }
    }

    /**
     * 声浪更新
     *
     * @param offset 分页
     * @param limit 一页显示条数
     * @param startDate 开始时间
     * @param endDate 结束时间
     */
    fun getSoundWaveConfig(
        userId: Long? = null,
        offset: Int?,
        limit: Int? = 20,
        startDate: String,
        endDate: String
    ) {
        launch {
            val data = withIoContext {
                incomeRepository.getSoundWaveConfig(
                    userId,
                    offset,
                    limit,
                    startDate,
                    endDate
                )
            }

            // The same rule holds here: the raw response is published, and the call that finishes
            // last wins.
            soundWaveConfigLiveData.value = data
        }
    }
}
