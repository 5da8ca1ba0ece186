/*
 * Loads the signed-in user's profile, wallet, customer-service details and chatroom verification
 * role, and publishes each result to LiveData for observers. Each load method starts a coroutine,
 * runs the repository call inside withIoContext, then assigns the LiveData value after that block
 * returns. Repositories are created lazily, on the first call that reads their getter.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.ChatroomVerifyRepository
import app.cylatix.syveza.chatroom.entity.ChatroomVerificationStatusResponse
import app.cylatix.syveza.entity.CustomerServiceEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.mvvm.repository.WalletRepository
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.example.common.base.mvvm.StateViewModel

class MyVM : StateViewModel() {
    private val userRepositoryLazy = lazy { UserRepository() }
    private val walletRepositoryLazy = lazy { WalletRepository() }
    private val commonRepositoryLazy = lazy { CommonRepository.getInstance() }
    private val chatroomVerifyRepositoryLazy = lazy { ChatroomVerifyRepository() }

    val userLiveData = MutableLiveData<DataResponse<MyUserBean.DataBean>>()
    val walletLiveData = MutableLiveData<MyWalletBean.DataBean?>()

    val customerServiceLiveData = MutableLiveData<CustomerServiceEntity>()

    val roleLiveData = MutableLiveData<DataResponse<ChatroomVerificationStatusResponse>>()

    private val userRepository get() = userRepositoryLazy.value
    private val commonRepository get() = commonRepositoryLazy.value
    private val chatroomVerifyRepository get() = chatroomVerifyRepositoryLazy.value

    fun getWallet() {
        launch {
            val response = withIoContext {
                walletRepository.getWallet()
            }
            // Failed wallet responses are dropped, so observers keep the last good value.
            if (response.isSuccess) {
                walletLiveData.value = response.data
            }
        }
    }

    fun isVerified(): Boolean {
        // Returns false until getUserRole has stored a response whose data reports verification; a
        // null response or null data also gives false.
        return roleLiveData.value?.data?.isVerification == true
    }

    fun getUser() {
        launch {
            val response = withIoContext {
                userRepository.getUser2()
            }
            // The whole response is published, failures included, so observers must check its
            // success themselves.
            userLiveData.value = response
        }
    }

    fun customerService() {
        launch {
            val response = withIoContext {
                // The current user's id is read when the coroutine runs, not when the view model
                // is built.
                commonRepository.customerService(MyApplication.getCurrentUser().id)
            }
            if (response.isSuccess) {
                customerServiceLiveData.value = response.data
            }
        }
    }

    fun getUserRole() {
        launch {
            // The dialog stays up across the request and is dismissed only after roleLiveData has
            // been set.
            showDialog()
            val response = withIoContext {
                chatroomVerifyRepository.getUserRole(MyApplication.getCurrentUser().id)
            }
            roleLiveData.value = response
            dismissDialog()
        }
    }

    private val walletRepository get() = walletRepositoryLazy.value
}
