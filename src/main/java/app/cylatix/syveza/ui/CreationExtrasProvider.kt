/*
 * Supplies CreationExtras on demand: the given producer's result when a producer exists, otherwise
 * the activity's default extras.
 */
package app.cylatix.syveza.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,
                             private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
