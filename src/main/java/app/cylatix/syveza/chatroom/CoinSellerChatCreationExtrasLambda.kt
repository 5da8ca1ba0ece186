/*
 * Supplies the CreationExtras for creating a ViewModel for the activity. The given producer's
 * result is used, and the activity's defaults apply when the producer is null or returns null.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CoinSellerChatCreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) :
    Lambda<CreationExtras?>(0),
    Function0<CreationExtras?> {
    override operator fun invoke(): CreationExtras {
        val result: CreationExtras =
            extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras()
        return result
    }
}
