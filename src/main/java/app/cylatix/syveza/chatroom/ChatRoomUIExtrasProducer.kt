/*
 * Supplies the CreationExtras for a ViewModel lookup. It uses the given producer's result when one
 * is set, and otherwise the activity's default extras.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供 CreationExtras，未指定时使用 Activity 默认值
 */
class ChatRoomUIExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
