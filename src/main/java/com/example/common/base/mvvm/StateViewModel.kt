package com.example.common.base.mvvm

/**
 * The page state codes are 6 for wait, 8 for empty and 7 for end; -1 means not yet set.
 */
open class StateViewModel : BaseVM() {
    companion object {
    }

    fun toEmptyState() {
        // Sends an event only on a state change, so repeated calls do not re-emit 8.
        if (state != 8) {
            state = 8
            // Assigning value directly must happen on the main thread, unlike the posted dialog
            // values.
            getPageEventLiveData().value = 8
        }
    }


    fun toWaitState() {
        if (state != 6) {
            state = 6
            getPageEventLiveData().value = 6
        }
    }

    fun toEndState() {
        if (state != 7) {
            state = 7
            getPageEventLiveData().value = 7
        }
    }

    // The same states under the names view models call them by: a loaded page hides the wait view (8),
    // a failed load ends the page (7).
    fun toSuccessState() = toEmptyState()
    fun toContentState() = toEmptyState()
    fun toErrorState() = toEndState()
    fun showLoadError() = toEndState()
}
