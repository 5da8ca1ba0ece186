/*
 * Error callback that dismisses the given view on the main activity, whatever the throwable.
 */
package com.syveza.app.mvp.ui.activity

import android.view.View

internal class ImDisposableErrorHandler(private val activity: MainActivity, private val view: View) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.onDismissClick(view)
    }
}
