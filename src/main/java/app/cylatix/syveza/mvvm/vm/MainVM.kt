/*
 * Holds LiveData that the main screen and its tabs observe, and fills it from repositories. Each
 * network load runs its repository call inside withIoContext within launch, then publishes only a
 * successful result, so a failure keeps the last value. The user config is also pushed to three
 * app-wide holders. The IM unread total is read directly, without a coroutine.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.MutableLiveData
import app.api2.UserApi
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.GameEntity
import app.cylatix.syveza.mvvm.repository.CommonRepository
import app.cylatix.syveza.mvvm.repository.MessageRepository
import app.cylatix.syveza.mvvm.repository.NIMRepository
import com.example.common.base.mvvm.StateViewModel
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MessageSystemBean
import com.syveza.app.mvp.bean.UserConfigBean

/**
 * The main screen's activity-scoped view model, shared with its tabs: the signed-in user's config, the game
 * entry (api/user/token/jwt/games) and the unread counts behind the message tab's badge (IM conversations and
 * system messages).
 */
class MainVM : StateViewModel() {
    private val commonRepository by lazy { CommonRepository.getInstance() }
    private val messageRepository by lazy { MessageRepository() }

    val game = MutableLiveData<GameEntity>()
    val conversationUnreadCount = MutableLiveData<Int>()
    /**
     * Nullable: a successful reply with no data sets null, which MessageTabsFm shows as no badge.
     */
    val systemUnreadMessage = MutableLiveData<MessageSystemBean.DataBean?>()

    /** The user's config (api/v1/user/config), kept where the app reads it: UserApi, MyApplication and the bus. */
    fun getUserConfig() {
        launch {
            val result = withIoContext { commonRepository.getUserConfig() }
            if (result.isSuccess) {
                // One wrapper object is stored in all three places, so every reader shares the
                // same instance.
                val config = UserConfigBean().apply { data = result.data }
                UserApi.userConfig = config
                MyApplication.getInstance().userConfig = config
                LiveDataBus.with("user_config", UserConfigBean::class.java).value = config
            }
        }
    }

    fun getGame() {
        launch {
            val result = withIoContext { commonRepository.getGame() }
            // A failed request leaves the game entry hidden.
            if (result.isSuccess) game.value = result.data
        }
    }

    fun refreshConversationUnreadCount() {
        // Runs synchronously on the caller's thread. Setting LiveData.value requires the main
        // thread.
        conversationUnreadCount.value = NIMRepository.getInstance().getTotalUnreadCount2()
    }

    fun getUnreadMessage() {
        launch {
            val result = withIoContext { messageRepository.getSystemUnreadMessage() }
            if (result.isSuccess) systemUnreadMessage.value = result.data
        }
    }
}
