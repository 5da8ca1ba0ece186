/*
 * Fetches a page of visit records from the user repository, posts the response to
 * visitListLiveData, then sets the view state; construction starts in the wait state.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.mvp.bean.ViewedLogBean
import com.example.common.base.mvvm.StateViewModel

class VisitListVM : StateViewModel() {

    private val mUserRepository by lazy {
        UserRepository()
    }

    val visitListLiveData = MutableLiveData<DataResponse<ViewedLogBean.DataBean>>()

    init {
        toWaitState()
    }

    fun getVisitList(offset : Int) {
        launch {
            val result =
                withIoContext {
                    mUserRepository.getVisitList(offset)
                }
            visitListLiveData.value = result

            // Success moves to the empty state and failure to the end state, and the response has
            // already been posted in both cases.
            if (result.isSuccess) {
                toEmptyState()
            } else {
                toEndState()
            }

        }
    }
}
