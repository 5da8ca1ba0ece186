/*
 * Supplies the activity's default view model factory each time it is invoked, for a lazy view
 * model lookup.
 */
package com.syveza.app.mvp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SecondViewModelFactoryProducer(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = thisViewModels.defaultViewModelProviderFactory
}
