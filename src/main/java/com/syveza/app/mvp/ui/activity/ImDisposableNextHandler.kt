/*
 * Value callback that dismisses the given view on the main activity, ignoring the emitted number.
 */
package com.syveza.app.mvp.ui.activity

import android.view.View

internal class ImDisposableNextHandler(private val activity: MainActivity, private val view: View) :
    (Long) -> Unit {
    override fun invoke(it: Long) {
        activity.onDismissClick(view)
    }
}
