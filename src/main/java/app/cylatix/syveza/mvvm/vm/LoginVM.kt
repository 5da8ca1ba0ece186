/*
 * Runs a device login through LoginRepository, showing a dialog meanwhile, and publishes the
 * response as LiveData.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData

import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.LoginRepository

import com.example.common.base.mvvm.BaseVM

class LoginVM : BaseVM() {
    private val mLoginRepository by lazy { LoginRepository() }
    /**
     * Holds the latest login response; its type admits null, so observers must handle that case.
     */
    val loginResult = MutableLiveData<DataResponse<Any>?>()
    fun deviceLogin() {
        showDialog()
        launch {
            // The result is set before the dialog is dismissed.
            loginResult.value = mLoginRepository.deviceLogin()
            dismissDialog()
        }
    }
}
