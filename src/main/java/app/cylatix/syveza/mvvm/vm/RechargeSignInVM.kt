/*
 * Fetches the recharge sign-in settings and performs the recharge sign-in, running each repository
 * call through withIoContext and posting successful data to its own LiveData for observers.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.RechargeSignInConfigEntity
import app.cylatix.syveza.entity.RechargeSignInEntity
import app.cylatix.syveza.mvvm.repository.SignInRepository
import com.example.common.base.mvvm.StateViewModel

class RechargeSignInVM : StateViewModel() {

    private val mSignInRepository by lazy { SignInRepository() }

    val rechargeConfigLiveData = MutableLiveData<RechargeSignInConfigEntity>()
    val signInResultLiveData = MutableLiveData<RechargeSignInEntity>()

    fun getRechargeConfig() {
        launch {
            val res = withIoContext { mSignInRepository.getRechargeConfig() }
            // On failure the LiveData keeps its previous value, so observers get no callback and
            // no error is surfaced.
            if (res.isSuccess) {
                rechargeConfigLiveData.value = res.data
            }
        }
    }

    fun signIn() {
        launch {
            val res = withIoContext { mSignInRepository.rechargeSignIn() }
            if (res.isSuccess) {
                signInResultLiveData.value = res.data
            }
        }
    }
}
