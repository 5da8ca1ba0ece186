/*
 * Holds live-stream screen data: online users fetched by offset from VideoStreamRepository, plus a
 * user count, selected user id and keyboard height that callers set directly.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.mvvm.repository.VideoStreamRepository
import com.example.common.base.mvvm.StateViewModel

class LiveStreamVM : StateViewModel() {
    private val mVideoStreamRepository by lazy {
        VideoStreamRepository()
    }

    fun getOnlineList(offset: Int) {
        launch {
            val result = withIoContext {
                mVideoStreamRepository.getOnlineList(offset)
            }
            // On failure the list keeps its last value, and a null data posts null to observers.
            if (result.isSuccess) {
                onlineList.value = result.data?.list
            }
        }
    }

    val onlineList = MutableLiveData<List<LiveStreamUserEntity>>()

    val userCount = MutableLiveData<Long>()

    // The id of a user to take off the live list.
    val selectedUserId = MutableLiveData<Long>()

    val keyboardHeight = MutableLiveData<Int>()

    fun setKeyboardHeight(value: Int) {
        keyboardHeight.value = value
    }
}
