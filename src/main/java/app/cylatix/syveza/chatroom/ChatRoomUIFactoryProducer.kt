/*
 * Returns the activity's default ViewModel factory each time it is invoked, for use wherever a
 * factory producer is expected.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供 Activity 默认的 ViewModel 工厂
 */
class ChatRoomUIFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
