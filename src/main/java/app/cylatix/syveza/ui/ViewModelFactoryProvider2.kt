/*
 * Deferred supplier that returns the activity's default ViewModel factory each time it is invoked.
 */
package app.cylatix.syveza.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
