/*
 * Loads the sign-in configuration and performs a sign-in through the repository on an IO context,
 * publishing each successful payload to its LiveData and showing the error message as a toast on
 * failure.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.mvvm.repository.SignInRepository
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.SignInAwardBean
import com.syveza.app.mvp.bean.SignInConfigBean
import com.example.common.base.mvvm.StateViewModel

class SignInVM : StateViewModel() {
    private val mSingInRepository by lazy { SignInRepository() }

    /** 签到配置信息 **/
    val configLiveData = MutableLiveData<SignInConfigBean.DataBean?>()

    /** 签到结果 **/
    val awardLiveData = MutableLiveData<SignInAwardBean.DataBean?>()

    /**
     * Starts in the wait state; only getConfig moves it to success or end, while signIn leaves the
     * state untouched.
     */
    init {
        toWaitState()
    }

    fun getConfig() {
        launch {
            val response = withIoContext {
                mSingInRepository.getConfig()
            }
            if (response.isSuccess) {
                toSuccessState()
                configLiveData.value = response.data
            } else {
                ToastUtils.showShort(response.msg)
                toEndState()
            }
        }
    }


    fun signIn() {
        // The dialog is dismissed only after the response is handled, on both the success and
        // failure paths.
        showDialog()
        launch {
            val response = withIoContext {
                mSingInRepository.signIn()
            }
            if (response.isSuccess) {
                awardLiveData.value = response.data
            } else {
                ToastUtils.showShort(response.msg)
            }
            dismissDialog()
        }
    }

}
