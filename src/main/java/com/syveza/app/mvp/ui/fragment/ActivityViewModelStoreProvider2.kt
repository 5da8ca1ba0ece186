/*
 * Resolves the activity-level ViewModelStore for a fragment on each call, so its ViewModels
 * outlive the fragment.
 */
package com.syveza.app.mvp.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProvider2(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val fragment = fragment
        return fragment.requireActivity().viewModelStore
    }
}
