/*
 * Loads the follow and fans lists page by page from UserRepository and puts each full response,
 * failures included, into its own LiveData. Both loads share the one view state from
 * StateViewModel. It starts in the wait state and moves to success or end after each response.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.mvp.bean.MyLikeBean
import com.example.common.base.mvvm.StateViewModel

class FollowVM : StateViewModel() {
    private val mUserRepository by lazy {
        UserRepository()
    }

    init {
        toWaitState()
    }

    private val followList = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()
    /**
     * This overload takes no offset and only returns the LiveData, without fetching.
     */
    fun getFollowList() = followList

    fun getFollowList(offset: Int) {
        launch {
            val result = withIoContext {
                mUserRepository.getFollowList(offset)
            }
            // The response is published before the state changes.
            followList.value = result
            if (result.isSuccess) {
                toSuccessState()
            } else {
                toEndState()
            }
        }
    }

    val fansList = MutableLiveData<DataResponse<MyLikeBean.DataBean>>()
    fun getFansList(offset: Int) {
        launch {
            val result = withIoContext {
                mUserRepository.getFansList(offset)
            }
            fansList.value = result
            if (result.isSuccess) {
                toSuccessState()
            } else {
                toEndState()
            }
        }
    }
}
