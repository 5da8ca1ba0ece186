/*
 * Screen with a single OK button that closes any open edit-info and invite-code screens, then this
 * one, so the user leaves the whole verification flow at once.
 */
package app.cylatix.syveza.chatroom

import app.cylatix.syveza.base.TransparentStatusBar2UI
import com.blankj.utilcode.util.ActivityUtils
import app.ui.binding.ConfirmBarBinding
import app.media.setOnSingleClickListener

class ChatroomWaitForReviewUI : TransparentStatusBar2UI<ConfirmBarBinding>() {

    override fun initView() {
        super.initView()
        viewBinding.tvOK.setOnSingleClickListener {
            ActivityUtils.finishActivity(ChatroomVerifyEditInfoUI::class.java)
            ActivityUtils.finishActivity(ChatroomInviteCodeUI::class.java)
            finish()
        }
    }
}
