/*
 * Supplies the activity's ViewModelStore on each call, scoping view models to that activity.
 */
package com.syveza.app.mvp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ThirdViewModelStoreProducer(
    private val thisViewModels: ComponentActivity,
) : () -> ViewModelStore {
    override operator fun invoke() = thisViewModels.viewModelStore
}
