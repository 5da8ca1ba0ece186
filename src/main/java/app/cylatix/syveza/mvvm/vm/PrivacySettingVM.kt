/*
 * Loads the current user and sends settings updates through a lazily built UserRepository: getUser
 * fills userLiveData and moves the view state to success or end, while updateUser wraps its call
 * in a dialog and posts the raw response.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.mvp.bean.MyUserBean
import com.example.common.base.mvvm.StateViewModel

class PrivacySettingVM : StateViewModel() {
    /**
     * Built on first getUserRepository call, then reused.
     */
    val repositoryLazy = lazy { UserRepository() }
    val userLiveData = MutableLiveData<MyUserBean.DataBean>()
    val updateResult = MutableLiveData<BaseResponse>()

    init {
        toWaitState()
    }

    fun getUserRepository()=repositoryLazy.value
    fun getUser(){
        launch {
            val res = withIoContext { getUserRepository().getUser2() }
            if(res.isSuccess){
                // Written only on success; after a failure, observers keep the previous value.
                userLiveData.value=res.data
                toSuccessState()
            }else{
                toEndState()
            }
        }
    }

    fun updateUser(body: String) {
        showDialog()
        launch {
            val res = withIoContext { getUserRepository().updateUser(body) }
            // Posted whether or not the update succeeded, so observers must check the response
            // themselves.
            updateResult.value = res
            dismissDialog()
        }
    }
}
