/*
 * Fetches a user's private pictures, the picture config and unlock results through a lazily
 * created repository, running each call inside withIoContext and posting results to a separate
 * LiveData per request. Unlock always shows a blocking dialog around its call.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.PrivatePictureRepository
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.bean.PrivatePictureConfigBean
import com.syveza.app.mvp.bean.PrivatePictureUnlockBean
import com.example.common.base.mvvm.StateViewModel

class PrivatePictureVM: StateViewModel() {

    val pictureLiveData = MutableLiveData<PrivatePictureBean>()

    val configLiveData = MutableLiveData<PrivatePictureConfigBean>()

    val unlockLiveData = MutableLiveData<DataResponse<PrivatePictureUnlockBean>>()

    private val mPrivatePictureRepository: PrivatePictureRepository by lazy { PrivatePictureRepository() }

    fun getConfig() {
        launch {
            val result = withIoContext { mPrivatePictureRepository.getConfig() }
            // Config is posted only when the call succeeds with non-null data, so observers never
            // see a null config from here.
            if (result.isSuccess && result.data != null) {
                configLiveData.value = result.data
            }
        }
    }

    fun unlock(id: Long) {
        launch {
            showDialog()
            val result = withIoContext { mPrivatePictureRepository.unlock(id) }
            dismissDialog()
            // The whole response is posted even on failure, so observers must check its success
            // flag.
            unlockLiveData.value = result
        }
    }

    fun getPrivatePicture(showProgressDialog: Boolean = false, userId: Long) {
        // The dialog opens before the coroutine starts and closes after the result arrives; a
        // failed fetch leaves pictureLiveData unchanged.
        if (showProgressDialog) {
            showDialog()
        }
        launch {
            val result = withIoContext { mPrivatePictureRepository.getPrivatePicture(userId) }
            if (result.isSuccess) {
                pictureLiveData.value = result.data
            }
            if (showProgressDialog) {
                dismissDialog()
            }
        }
    }

}
