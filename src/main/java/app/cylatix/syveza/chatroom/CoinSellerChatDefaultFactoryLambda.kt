/*
 * Zero-argument function that returns the activity's default ViewModelProvider.Factory, read again
 * on each call, for use where a factory producer is expected.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class CoinSellerChatDefaultFactoryLambda(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory?>(0),
    Function0<ViewModelProvider.Factory?> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
