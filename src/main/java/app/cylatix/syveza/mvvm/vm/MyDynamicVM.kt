/*
 * A view model that loads a user's list of posts and likes, unlikes, deletes or translates one
 * post. Each repository call runs on the IO context inside launch, and the result is published
 * through LiveData. Like, unlike and delete show a dialog, post the row position on success or
 * toast the response message on failure, then dismiss the dialog.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.DynamicRepository
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.MyDynamicBean
import com.example.common.base.mvvm.StateViewModel

class MyDynamicVM : StateViewModel() {
    private val mDynamicRepository by lazy {
        DynamicRepository()
    }
    private val mCommonRepository by lazy {
        CommonRepository.getInstance()
    }
    val dynamicList: MutableLiveData<DataResponse<MyDynamicBean.DataBean>> = MutableLiveData()
    /**
     * Holds a map with "key_position" and "key_data", so an observer can match a translation to
     * its row.
     */
    val translateResult = MutableLiveData<HashMap<String, Any>?>()
    /**
     * These three carry the caller's position, not the post id, and are set only when the request
     * succeeds.
     */
    val likedPosition = MutableLiveData<Int?>()
    val unlikedPosition = MutableLiveData<Int?>()
    val deletedPosition = MutableLiveData<Int?>()

    init {
        toWaitState()
    }

    fun unlike(id: String, position: Int) {
        showDialog()
        launch {
            val result = withIoContext {
                mDynamicRepository.unLike(id)
            }

            if (result.isSuccess) {
                unlikedPosition.value = position
            } else {
                ToastUtils.showShort(result.msg)
            }
            // This runs after either branch, so the dialog also closes when the response reports
            // failure.
            dismissDialog()
        }
    }

    fun like(id: String, position: Int) {
        showDialog()
        launch {
            val result = withIoContext {
                mDynamicRepository.like(id)
            }

            if (result.isSuccess) {
                likedPosition.value = position
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

    fun translate(content: String, position: Int) {
        launch {
            val data = withIoContext {
                mCommonRepository.translate(content)
            }
            // There is no success check here: for translate("hi", 3) the map is {key_position=3,
            // key_data=whatever the repository returned}.
            val result = HashMap<String, Any>()
            result["key_position"] = position
            result["key_data"] = data
            translateResult.value = result
        }
    }

    fun getDynamicList(userId: String, offset: Int) {
        launch {
            val result = withIoContext {
                mDynamicRepository.getDynamicList(userId, offset)
            }
            // The response is posted before the state changes, even on failure, and a failure
            // moves the view to the end state.
            dynamicList.value = result
            if (result.isSuccess) {
                toContentState()
            } else {
                toEndState()
            }
        }
    }

    fun deleteDynamic(id: String, position: Int) {
        showDialog()
        launch {
            val result = withIoContext {
                mDynamicRepository.delete(id)
            }

            if (result.isSuccess) {
                deletedPosition.value = position
            } else {
                ToastUtils.showShort(result.msg)
            }
            dismissDialog()
        }
    }

}
