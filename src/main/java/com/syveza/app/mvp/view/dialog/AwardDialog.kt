/*
 * Shows an award screen whose title, image and text come from fields set through the chained
 * setters. Those fields are read only once, in onViewReady, so the setters must run before the
 * view is ready. Tapping confirm leads to dismiss. Dismiss closes any PermissionDialog already
 * present under its class-name tag. It opens a new one while notifications are off, then closes
 * this dialog.
 */
package com.syveza.app.mvp.view.dialog

import app.media.setOnSingleClickListener
import android.view.View
import app.cylatix.syveza.dialog.PermissionDialog
import app.duoyo.bolo.R
import com.blankj.utilcode.util.NotificationUtils
import fragment.CenteredDialog
import app.ui.binding.AwardDialogBinding

/**
 * 奖励展示弹窗
 */
class AwardDialog : CenteredDialog<AwardDialogBinding>() {

    private var awardType = 0
    private var awardText: String? = null
    private var title: String? = null

    override fun onViewReady() {
        super.onViewReady()
        binding.btnConfirm.setOnSingleClickListener(this::onConfirmClick)
        binding.tvTitle.text = title
        // An awardType of 1 selects one image. Any other value selects the other image, including
        // the default 0.
        binding.ivAward.setImageResource(if (awardType == 1) R.mipmap.o6 else R.mipmap.o7)
        binding.tvAward.text = awardText
    }

    private fun onConfirmClick(view: View?) {
        dismiss()
    }

    fun setTitle(title: String?): AwardDialog {
        this.title = title
        return this
    }

    fun setAwardType(awardType: Int): AwardDialog {
        this.awardType = awardType
        return this
    }

    fun setAwardText(awardText: String?): AwardDialog {
        this.awardText = awardText
        return this
    }

    override fun dismiss() {
        val key = PermissionDialog::class.java.simpleName
        // Closing the existing dialog first keeps the PermissionDialog shown below from being
        // stacked on top of an older one.
        val fragment = requireActivity().supportFragmentManager.findFragmentByTag(key)
        if (fragment is PermissionDialog) {
            fragment.dismiss()
        }
        if (!NotificationUtils.areNotificationsEnabled()) {
            PermissionDialog().show(requireActivity().supportFragmentManager)
        }
        super.dismiss()
    }
}
