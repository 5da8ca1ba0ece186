/*
 * Everything happens in initData. The main screen always opens first, then a chat opens only when
 * the first message is P2P, using that message's sessionId, and the activity finishes. A missing
 * extra, an empty list or any other session type stops at the main screen.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import app.cylatix.syveza.util.ActivityRouteUtils
import com.base.common.base.BaseActivity
import com.netease.nimlib.sdk.NimIntent
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.syveza.app.mvp.presenter.EmptyPresenter

/**
 * NIM's notification entrance: a tapped message notification opens the main screen and, for a P2P
 * message, the chat with its sender; it has no view of its own.
 */
class IMPushArrayActivity : BaseActivity<EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val messages = intent.getSerializableExtra(NimIntent.EXTRA_NOTIFY_CONTENT) as? ArrayList<IMMessage>
        ActivityRouteUtils.openMain(this)
        val message = messages?.firstOrNull()
        if (message != null && message.sessionType == SessionTypeEnum.P2P) {
            ActivityRouteUtils.startChat(this, message.sessionId)
        }
        finish()
    }
}
