/*
 * Takes an invitation code, asks ChatroomVerifyVM to verify it and, when the verified result holds
 * a non-empty "invitationCode", opens the edit-info step with that code. Empty input is turned
 * away with a toast before any request is made. Any touch-down hides the soft keyboard. The
 * application's pushEnabled and defaultEnabled flags are off from initView until onDestroy.
 */
package app.cylatix.syveza.chatroom

import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.viewModels
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.vm.ChatroomVerifyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.ui.binding.InviteCodeBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.syveza.app.mvp.application.MyApplication
import app.media.setOnSingleClickListener
import util.ToastUtils2

class ChatroomInviteCodeUI : BaseTitle2UI<InviteCodeBinding>() {
    val verifyViewModel by viewModels<ChatroomVerifyVM>()
    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * A touch-down hides the keyboard and is then dispatched as usual. Other events go to the
     * window first and reach onTouchEvent only when nothing there consumes them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            hideKeyboard()
            return super.dispatchTouchEvent(ev)
        }
        return if (window?.superDispatchTouchEvent(ev) == true) {
            true
        } else onTouchEvent(ev)
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(verifyViewModel)
        bindViewModel(verifyViewModel)
        verifyViewModel.verifiedInvitation.observe(this) {
            // If the value is missing or not a String, the cast throws. The code becomes "", so
            // the user sees the empty-code toast instead of moving on.
            val invitationCode = try {
                it["invitationCode"] as String
            } catch (e: Exception) {
                ""
            }
            if (TextUtils.isEmpty(invitationCode)) {
                ToastUtils2.show(this, R.string.invite_code_empty);
            } else {
                ActivityRouteUtils.openChatroomVerifyEditInfo(this, invitationCode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.instance.pushEnabled = true
        MyApplication.instance.defaultEnabled = true
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.invite_code_title))
        binding.tvNext.setOnSingleClickListener {
            val invitationCode = binding.etInviteCode.text.toString()
            // Only fully empty input is rejected here; a code made only of spaces is still sent
            // for verification.
            if (TextUtils.isEmpty(invitationCode)) {
                ToastUtils2.show(this, R.string.invite_code_empty);
            } else {
                verifyViewModel.verifyInvitation(invitationCode)
            }
        }
        MyApplication.instance.pushEnabled = false
        MyApplication.instance.defaultEnabled = false
    }
}
