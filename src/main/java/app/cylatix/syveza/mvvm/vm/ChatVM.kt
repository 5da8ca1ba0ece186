/*
 * Loads a chat partner's chat configuration and sends the user's current location to the server.
 * Each runs in a coroutine that does the network call inside withIoContext and then updates
 * LiveData or shows toasts. Screens subscribe through the two observe methods. One LiveData gets
 * every successful config; the other gets the same config only when the paid-message tip should
 * appear. The location update shows a progress dialog around both of its calls.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.duoyo.bolo.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserConfigBean
import com.example.common.base.mvvm.StateViewModel

class ChatVM : StateViewModel() {

    private val commonRepository: Lazy<CommonRepository> = lazy {
        CommonRepository.getInstance()
    }

    private val chatConfig = MutableLiveData<ChatConfigEntity>()
    private val sendTipConfig = MutableLiveData<ChatConfigEntity>()

    fun observeChatConfig(lifecycleOwner: LifecycleOwner, observer: Observer<ChatConfigEntity>) {
        chatConfig.observe(lifecycleOwner, observer)
    }

    fun observeSendTipConfig(lifecycleOwner: LifecycleOwner, observer: Observer<ChatConfigEntity>) {
        sendTipConfig.observe(lifecycleOwner, observer)
    }

    fun getChatConfig(targetId: String, isSend: Boolean) {
        this.launch {
            val response = withIoContext {
                repository().getChatConfig(targetId)
            }
            if (response.isSuccess) {
                chatConfig.value = response.data

                // The tip is shown at most once per day for each chat partner
                val uid = SPUtils.getInstance().getLong("ChatTip$targetId")
                // Example: with isSend true, a stored time from yesterday and goldCost 5, the
                // check passes. A stored time from earlier today, or a goldCost of 0 or null,
                // skips the tip.
                if (isSend && !TimeUtils.isToday(uid) && (response.data?.goldCost ?: 0L) > 0L) {
                    val userConfig = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                    //如果支付通道关闭则跳过调用
                    val hasPayment = userConfig != null && userConfig.data != null&& userConfig.data?.hasPayment == true
                    if (hasPayment && !MyApplication.getCurrentUser().isVip) {
                        // The time is saved before posting, so any later call today for the same
                        // partner fails the isToday check.
                        SPUtils.getInstance().put("ChatTip$targetId", System.currentTimeMillis())
                        sendTipConfig.value = response.data
                    }
                }
            }
        }
    }

    fun updateLocation() {
        this.launch {
            showDialog()
            val locationResponse = withIoContext {
                repository().getLocation()
            }

            val body = locationResponse.body()
            // This fails only when the request failed or both coordinates are null; one present
            // coordinate is enough to continue.
            if (!locationResponse.isSuccessful || (body?.longitude == null && body?.latitude == null)) {
                // 获取位置信息失败
                ToastUtils.showShort(R.string.rd);
                // The dialog is closed here because the early return skips the final
                // dismissDialog.
                dismissDialog()
                return@launch;
            }

            val response = withIoContext {
                repository().updateLocation(body.longitude, body.latitude)
            }

            if (response.isSuccess) {
                //更新位置信息成功
                ToastUtils.showShort(R.string.os)
            } else {
                //更新位置信息失败
                ToastUtils.showShort(R.string.rd)
            }
            dismissDialog()
        }
    }

    private fun repository(): CommonRepository {
        return commonRepository.value
    }

}
