/*
 * Loads the user's message notification settings and sends changes to them, both through
 * UserRepository on the IO context. A load publishes the data to notificationSettingLiveData and
 * moves the page state to success or end. Each toggle setter builds a text body and passes it to
 * updateNotificationSetting, which posts the returned entity under the caller's tag.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.mvvm.repository.UserRepository
import com.syveza.app.mvp.bean.MessageSettingBean
import com.example.common.base.mvvm.StateViewModel

class MessageSettingVM : StateViewModel() {

    private val mUserRepository by lazy { UserRepository() }

    //通知设置信息LiveData
    val notificationSettingLiveData = MutableLiveData<MessageSettingBean.DataBean>()

    // 更新结果LiveData
    val updateResultLiveData = MutableLiveData<HashMap<String, Any>>()

    init {
        // The page stays waiting until getNotificationSetting moves it on.
        toWaitState()
    }

    /**
     * 通用的更新通知设置方法
     */
    fun updateNotificationSetting(tag: Int, body: String) {
        showDialog()
        launch {
            val dataEntity = withIoContext {
                mUserRepository.updateUser(body)
            }

            // The tag goes back with the result so the UI can tell which switch it belongs to;
            // success is not checked here.
            val updates = hashMapOf<String, Any>(
                "key_id" to tag,
                "key_data" to dataEntity
            )
            updateResultLiveData.value = updates
            dismissDialog()
        }
    }

    /**
     * 获取通知设置信息
     */
    fun getNotificationSetting() {
        launch {
            val dataEntity = withIoContext {
                mUserRepository.getNotificationSetting()
            }
            if (dataEntity.isSuccess) {
                notificationSettingLiveData.value = dataEntity.data
                toSuccessState() // 成功加载数据
            } else {
                toEndState() // 没有数据或加载失败
            }
        }
    }

    /**
     * 暴露给UI层的具体设置方法
     */
    fun setSystemMessageNotif(tag: Int, check: Boolean) {
        // The body is one key=value pair, e.g. check true gives "notifSystemMessage=true".
        updateNotificationSetting(tag, "notifSystemMessage=" + check)
    }

    fun setImMessageNotif(tag: Int, check: Boolean) {
        updateNotificationSetting(tag, "notifImMessage=" + check)
    }

    fun setUserFollowNotif(tag: Int, check: Boolean) {
        updateNotificationSetting(tag, "notifUserFollow=" + check)
    }

    fun setPostLikeNotif(tag: Int, check: Boolean) {
        updateNotificationSetting(tag, "notifPostLike=" + check)
    }
}
