/*
 * Deletes the account through UserRepository while a progress dialog shows, then sets
 * deleteSuccess to true for observers or shows the response message as a short toast.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.StateViewModel

class DeleteAccountVM : StateViewModel() {

    private val userRepository by lazy { UserRepository() }
    val deleteSuccess = MutableLiveData(false)

    fun deleteAccount() {
        showDialog()
        launch {
            val resp = withIoContext {
                userRepository.deleteAccount()
            }
            if (resp.isSuccess) {
                deleteSuccess.value = true
            } else {
                ToastUtils.showShort(resp.msg)
            }
            // This runs after either branch, so the dialog closes on success and on failure.
            dismissDialog()
        }
    }
}
