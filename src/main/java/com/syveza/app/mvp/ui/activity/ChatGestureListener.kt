/*
 * Turns touches on a message view into actions: a tap opens the chat with the message's sender and
 * dismisses the view, and a fast upward swipe dismisses it and disposes the subscription held in
 * the shared reference.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import app.cylatix.syveza.util.ActivityRouteUtils

import com.netease.nimlib.sdk.msg.model.IMMessage

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

class ChatGestureListener(
    val activity: Activity,
    val message: IMMessage,
    val mainActivity: MainActivity,
    val view: View,
    val disposableRef: Ref.ObjectRef<Disposable?>
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true claims the gesture at its first touch, so a touch handler that returns the
     * detector's result keeps getting the rest of it.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        ActivityRouteUtils.startChat(activity, message.fromAccount)
        mainActivity.onDismissClick(view)
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        if (e1 == null) return false
        val slideUpThreshold = 60f
        if (e2.y < e1.y && e1.y - e2.y >= slideUpThreshold) {
            mainActivity.onDismissClick(view)
            // The reference is cleared after disposing so a later gesture skips it; e.g. a fling
            // from y=500 to y=430 (70 up) reaches here.
            disposableRef.element?.let { if (!it.isDisposed) { it.dispose(); disposableRef.element = null } }
            return true
        }
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        if (e1 == null) return false
        val slideUpThreshold = 30f
        // An upward drag of 30 or more is consumed but does nothing, leaving dismissal to onFling.
        if (e2.y < e1.y && e1.y - e2.y >= slideUpThreshold) return true
        return false
    }
}
