/*
 * Fetches the monthly sign-in configuration and performs the sign-in through one repository,
 * running each request via withIoContext and publishing its response to a matching LiveData that
 * observers read.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.MonthSignInConfigEntity
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.MonthSignRepository
import com.example.common.base.mvvm.StateViewModel

/**
 * Des:
 * 签到配置与签到
 */
class MonthSignInVM : StateViewModel() {

    /**
     * Created on first use by getConfig or signIn.
     */
    private val monthSignInRepository by lazy { MonthSignRepository() }

    val configResult = MutableLiveData<DataResponse<MonthSignInConfigEntity>>()
    val signInResult = MutableLiveData<BaseResponse>()

    /**
     * 获取签到配置
     */
    fun getConfig() = launch {
        val response = withIoContext {
            monthSignInRepository.getConfig()
        }
        configResult.value = response
    }

    /**
     * 签到
     */
    fun signIn() = launch {
        showDialog()
        val response = withIoContext {
            monthSignInRepository.signIn()
        }
        signInResult.value = response
        // Runs after the result is posted, so observers receive the response while the dialog is
        // still shown.
        dismissDialog()
    }

}
