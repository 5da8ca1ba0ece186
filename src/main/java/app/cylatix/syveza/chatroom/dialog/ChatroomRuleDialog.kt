/*
 * Shows a centered dialog of chatroom rules that wraps its content and spans the screen width less
 * 38 dp. Its body text comes from a string resource and gets a hanging indent.
 */
package app.cylatix.syveza.chatroom.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.ViewGroup
import app.duoyo.bolo.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.TitleContentBinding
import fragment.BaseDialogFragment

class ChatroomRuleDialog: BaseDialogFragment<TitleContentBinding>() {
    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38f)
    }

    override fun onViewReady() {
        super.onViewReady()

        //buildingContent
        val content = SpannableString(getString(R.string.fragment_expert_content))
        // Standard(0, 17 dp) keeps the first line of each paragraph flush and indents its
        // following lines by 17 dp, and the span covers the whole text.
        content.setSpan(LeadingMarginSpan.Standard(0, SizeUtils.dp2px(17f)), 0, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvContent.text = content




    }

}
