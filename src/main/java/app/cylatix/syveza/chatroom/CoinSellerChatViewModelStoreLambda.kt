/*
 * Zero-argument function returning the activity's ViewModelStore, so ViewModels fetched through it
 * are scoped to that activity.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class CoinSellerChatViewModelStoreLambda(private val activity: ComponentActivity) :
    Lambda<ViewModelStore?>(0),
    Function0<ViewModelStore?> {
    override operator fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
