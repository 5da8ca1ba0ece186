/*
 * Supplies CreationExtras for a view model lookup: the given producer's result when that producer
 * exists and returns non-null, else the activity's default extras.
 */
package com.syveza.app.mvp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {
    override operator fun invoke() = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
