/*
 * Runs a call screen that takes a CallPickUpBean from its launch intent and switches between a
 * calling page (index 2) and a call end page (index 3) through a FragmentSwitcher. Hang-up notices
 * arrive as JSON strings on a LiveDataBus channel and are matched against the picked-up call's id
 * before the end page appears. "conversation_type" events ask the presenter to hang up, and its
 * results come back through the ConversationView callbacks. Push is turned off while the screen is
 * resumed, and finish() turns it back on, releases resources and removes the task.
 */
package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager

import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.duoyo.bolo.R
import app.image.BaseFragment
import app.ui.binding.MatchBinding
import call.CallManager
import chat.view.ConversationView
import state.AppStateHelper
import util.FragmentSwitcher
import util.JsonUtil
import util.ViewTouchUtils

import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.presenter.ConversationPresenter
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import com.syveza.app.zego.ZegoEffectsUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

class MatchActivity : BaseActivity<ConversationPresenter>(), ConversationView {
    companion object {
        /**
         * The extra key "CallPickUpBean" must match the key read in initView and the key passed to
         * both fragments, or the screen closes at once.
         */
        fun start(activity: Activity, callPickUpBean: CallPickUpBean) {
            val intent = Intent(activity, MatchActivity::class.java)
            intent.putExtra("CallPickUpBean", callPickUpBean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }
    }


    /**
     * onPickUpResult replaces this with the server response. Its call id is compared with incoming
     * hang-ups and passed to presenter.hangUp.
     */
    private var callPickUpBean: CallPickUpBean? = null
    /**
     * Only the hang-up observer sets this, and it does so just before showing page 3 so that
     * createCallEndFragment can put it in the bundle.
     */
    private var callHangUpBean: CallHangUpBean? = null
    private lateinit var mViewBinding: MatchBinding
    /**
     * Assigned in initView. showFragment, the observer and receiverEvent all read currentIndex, so
     * none of them may run earlier.
     */
    lateinit var fragmentUtil: FragmentSwitcher

    override fun createView(): View {
        mViewBinding = MatchBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): ConversationPresenter? {
        return ConversationPresenter(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(activity)
            .fitsSystemWindows(false)
            .transparentBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
    }

    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Leaves any chat room the user is in before the call screen takes over.
        ChatRoomManager.getInstance().leaveRoom()

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        //屏幕禁止休眠
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initView(savedInstanceState: Bundle?) {
        fragmentUtil = FragmentSwitcher(supportFragmentManager, R.id.o9)
        // A missing or wrong-typed extra finishes the screen. The hang-up observer below is still
        // registered.
        val intentData = intent.getSerializableExtra("CallPickUpBean")
        if (intentData is CallPickUpBean) {
            this.callPickUpBean = intentData
            showFragment(2)
        } else {
            finish()
        }

        LiveDataBus.with("NIM/call/hangUp", String::class.java)
            .observe(this) {
                // Only a hang-up for the same call proceeds. For example, id 42 against a
                // picked-up id of 42 passes, and 41 is ignored. If both ids are null, they count
                // as equal.
                val callHangUpBean = JsonUtil.fromJson(it, CallHangUpBean::class.java)
                val callId = callHangUpBean.data?.call?.id
                val pickUpCallId = callPickUpBean?.data?.call?.id
                if (callId != pickUpCallId) {
                    return@observe
                }

                // already showing the call end page
                if (fragmentUtil.currentIndex == 3) {
                    return@observe
                }

                this.callHangUpBean = callHangUpBean
                // Index 1 closes the screen, and every other index moves to the end page.
                when (fragmentUtil.currentIndex) {
                    1 -> {
                        finish()
                    }

                    2 -> {
                        showFragment(3)
                    }

                    else -> {
                        showFragment(3)
                    }
                }
            }

        setSwipeBackEnabled(true)
    }

    override fun onStop() {
        super.onStop()
        AppStateHelper.setInForeground(activity, false)
    }

    fun showFragment(index: Int) {
        // Each page is created once and reused afterwards, so its arguments are fixed at first
        // creation. For example, the end page keeps the hang-up data from the first matching
        // notice.
        if (!fragmentUtil.hasFragment(index)) {
            fragmentUtil.addFragment(createFragment(index), index)
        }
        fragmentUtil.show(index)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN, the keyboard hides only when the touch lands inside both views and
        // inside the focused view. Other actions go straight to the window and fall back to
        // onTouchEvent if the window does not consume them.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = findViewById<View>(R.id.ps)
            val ivGift = findViewById<View>(R.id.pt)
            if (ViewTouchUtils.isTouchInside(v, ev) && ViewTouchUtils.isTouchInside(ivGift, ev)) {
                val f = currentFocus
                if (f != null && ViewTouchUtils.isTouchInside(f, ev)) {
                    ViewTouchUtils.hideSoftInput(activity)
                }
            }

            return super.dispatchTouchEvent(ev)
        }

        val window: Window? = window
        if (window?.superDispatchTouchEvent(ev) == true) {
            return true
        }
        return onTouchEvent(ev)
    }

    override fun onError(requestCode: Int, message: String?) {
    }

    override fun onPickUpResult(success: Boolean, response: String) {
        // The parsed response overwrites callPickUpBean even when success is false. Only a success
        // moves to the calling page, and only if that page is not already showing.
        val callPickUpResultBean = JsonUtil.fromJson(response, CallPickUpBean::class.java)
        callPickUpBean = callPickUpResultBean
        if (success) {
            if (fragmentUtil.currentIndex != 2) {
                showFragment(2)
            }
        }
    }

    override fun onHangUpResult(response: String, autoHangUp: Boolean) {
        // The room is logged out whatever the result, but the screen closes only on autoHangUp.
        ZegoEffectsUtils.getEngine().logoutRoom()
        if (autoHangUp) {
            finish()
        }
    }

    override fun onEndCallResult(success: Boolean, response: String) {
    }

    /**
     * "end" hangs up with autoHangUp false, so onHangUpResult logs out of the room but the screen
     * stays open. "close" on page 1 with call data hangs up with autoHangUp true, and the screen
     * closes after the result. In every other case "close" finishes directly.
     */
    override fun receiverEvent(event: Event<*>) {
        val key = event.key
        if (key == "conversation_type") {
            val value = event.data as String
            if ("end" == value) {
                val extras = event.extras
                val reason = if (extras != null && extras.isNotEmpty()) {
                    // If the map is non-empty but has no "reason" entry, toString() on the null
                    // value yields the text "null".
                    extras["reason"].toString()
                } else null
                if (callPickUpBean != null) {
                    // A missing call id is sent as 0.
                    presenter.hangUp(callPickUpBean?.data?.call?.id ?: 0, reason, false)
                }
            } else if ("close" == value) {
                val extras = event.extras
                val reason = if (extras != null && extras.isNotEmpty()) {
                    extras["reason"].toString()
                } else null
                if (fragmentUtil.currentIndex == 1) {
                    if (callPickUpBean == null || callPickUpBean?.data == null) {
                        finish()
                    } else {
                        presenter.hangUp(
                            callPickUpBean?.data?.call?.id ?: 0, reason, true
                        )
                    }
                } else {
                    finish()
                }

            }
        }

    }

    // 2: calling page, 3: call end page
    fun createFragment(index: Int): BaseFragment<*>? {
        return when (index) {
            2 -> {
                createCallingFragment()
            }

            3 -> {
                // The ringtone stops only when the end page is first built. A later
                // showFragment(3) reuses that page and does not call this again.
                CallManager.getInstance().stopRingtone(this)
                createCallEndFragment()
            }

            else -> {
                null
            }
        }
    }

    private fun createCallingFragment(): VideoCallingFragment {
        val bundle = Bundle()
        bundle.putSerializable("CallPickUpBean", callPickUpBean)
        val fragment = VideoCallingFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun createCallEndFragment(): BaseFragment<*> {
        val bundle = Bundle()
        bundle.putSerializable("CallPickUpBean", callPickUpBean)
        bundle.putSerializable("CallHangUpBean", callHangUpBean)
        val fragment = VideoCallEndFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onResume() {
        super.onResume()
        // finish() sets this back to true, so push stays off only between resume and finish.
        MyApplication.getInstance().pushEnabled = false
    }

    override fun finish() {
        MyApplication.getInstance().pushEnabled = true
        // The isFinishing guard lets a repeated finish() release resources, finish the presenter
        // and remove the task only once. Push is still re-enabled and the transition still cleared
        // on every call.
        if (!isFinishing) {
            releaseResources()
            presenter?.finish()
            finishAndRemoveTask()
        }
        overridePendingTransition(0, 0)
    }
}
