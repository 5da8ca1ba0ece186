/*
 * Acts on the end-call dialog's button by closing the dialog and then posting a conversation end
 * event whose reason is the stop button.
 */
package com.syveza.app.mvp.ui.fragment

import app.cylatix.syveza.dialog.TwoButtonDialog
import com.base.common.util.event.Event
import eventbus.EventBus

/**
 * 结束通话监听
 */
internal object EndCallClickHandler : (TwoButtonDialog) -> Unit {

    override fun invoke(it: TwoButtonDialog) {
        it.dismiss()
        EventBus.post(
            Event(
                "conversation_type",
                "end", mapOf("reason" to "btn_stop")
            )
        )
    }
}
