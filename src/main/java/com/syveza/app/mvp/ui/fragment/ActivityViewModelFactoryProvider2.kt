/*
 * Returns the activity's default ViewModelProvider.Factory for a fragment, resolved each time it
 * is invoked.
 */
package com.syveza.app.mvp.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProvider2(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val fragment = fragment
        // Works only while attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
