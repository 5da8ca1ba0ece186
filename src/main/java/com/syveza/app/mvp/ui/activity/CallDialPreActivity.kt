package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import app.cylatix.syveza.util.ActivityRouteUtils
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import util.JsonUtil

/**
 * Opened from a "call/dial" notification: reads the call ("callDialBean", JSON) and shows the incoming
 * call screen; it has no view of its own.
 */
class CallDialPreActivity : BaseActivity<EmptyPresenter>() {

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val callDialBean = JsonUtil.fromJson(intent.getStringExtra("callDialBean"), CallDialBean::class.java)
        if (callDialBean?.data != null) {
            ActivityRouteUtils.openFakeVideo(this, callDialBean)
        }
        finish()
    }
}
