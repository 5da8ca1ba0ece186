/*
 * All the work runs in initData, which ends by finishing the activity. It parses the extra with
 * JsonUtil, clears the bus's dial value, and then routes a call that has data: with no video path
 * it goes to VideoCallActivity.startWithDial, otherwise to ActivityRouteUtils.openFakeVideo. When
 * the parsed data is null, nothing is started, but the bus value is still cleared and the activity
 * still finishes.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.util.ActivityRouteUtils
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import util.JsonUtil

/**
 * Opened from a "call/dial" notification, or from the main screen when the app is open: reads the call
 * ("callDialBean", JSON) and shows the incoming call screen (a free call with a recorded video plays it in
 * the fake video screen); it has no view of its own.
 */
class CallDialPreActivity : BaseActivity<EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val callDialBean = JsonUtil.fromJson(intent.getStringExtra("callDialBean"), CallDialBean::class.java)
        // handled: a main screen made or shown again later doesn't ring it again
        LiveDataBus.with("NIM/call/dial").value = null
        if (callDialBean?.data != null) {
            // isNullOrEmpty also covers a null call, because the safe-call chain yields null; so
            // any call without a video path goes to the real call screen.
            if (callDialBean.data?.call?.videoPath.isNullOrEmpty()) VideoCallActivity.startWithDial(this, callDialBean)
            else ActivityRouteUtils.openFakeVideo(this, callDialBean)
        }
        finish()
    }
}
