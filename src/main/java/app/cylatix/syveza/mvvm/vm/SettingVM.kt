/*
 * Loads the current user's chatroom verification status while a dialog is shown, caches the whole
 * response in a private LiveData, and exposes only the anchor verification status from it.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatroomVerifyRepository
import app.cylatix.syveza.chatroom.entity.ChatroomVerificationStatusResponse
import app.cylatix.syveza.entity.base.DataResponse
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.mvvm.StateViewModel

class SettingVM : StateViewModel() {

    private val userRoleLiveData = MutableLiveData<DataResponse<ChatroomVerificationStatusResponse>>()
    private val chatroomVerifyRepository by lazy { ChatroomVerifyRepository() }

    fun getUserRole() {
        launch {
            showDialog()
            val result =
                withIoContext { chatroomVerifyRepository.getUserRole(MyApplication.currentUser.id) }
            userRoleLiveData.value = result
            dismissDialog()
        }
    }

    /**
     * Returns null until getUserRole has stored a result, or when that response carries no data.
     */
    fun anchorVerificationStatus(): Int? = userRoleLiveData.value?.data?.anchorVerificationStatus
}
