/*
 * Returns the caller-supplied creation extras when a producer exists, else falls back to the
 * extras of the activity hosting the fragment.
 */
package com.syveza.app.mvp.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        val fragment = fragment
        // Invoke this only while the fragment is attached, because requireActivity throws without
        // an activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
