/*
 * Presents the account-deletion screen. initView wires the agreement toggle, back button, contact
 * text and submit button, and colors the first character of five description strings. Submitting
 * requires the toggle to be selected; otherwise only a toast appears. When it is selected, a
 * confirmation dialog opens, and its click listener dismisses the dialog and asks the view model
 * to delete the account. onReady observes deleteSuccess: a true value clears the stored session,
 * opens the phone login screen and closes every other activity.
 */
package app.cylatix.syveza.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import core.DeviceInfo
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.dialog.DeleteConfirmDialog
import app.cylatix.syveza.mvvm.vm.DeleteAccountVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.AgreementBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity

/**
 * 注销账号页
 */
class DeleteAccountUI : TransparentStatusBar2UI<AgreementBinding>() {

    //注销账号
    private val viewModel: DeleteAccountVM by viewModels()

    /**
     * 同意注销按钮切换
     */
    private fun toggleSelected(view: View){
        // The view's selected flag is itself the agreement state that onSubmitClick reads, so no
        // separate field holds it.
        view.isSelected = !view.isSelected
    }
    /**
     * 返回按钮
     */
    private fun onBackClick(view: View){
        finish()
    }
    /**
     * 联系我们
     */
    private fun onContactClick(view: View){
        // Copies the contact address to the clipboard, then confirms with a toast.
        ClipboardUtils.copyText("support@mail.example")
        ToastUtils.showShort(getString(R.string.n))
    }
    /**
     * 提交按钮点击
     */
    private fun onSubmitClick(view: View){
        if (!viewBinding.tvCheckBox.isSelected) {
            ToastUtils.showShort(R.string.ya)
            return
        }
        val dialog = DeleteConfirmDialog()
        // A click inside the dialog goes straight to onConfirmDelete, which closes the dialog
        // before starting the request.
        dialog.setClickListener { v ->
            onConfirmDelete(dialog,v)
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * 确定注销账号
     */
    private fun onConfirmDelete(dialog: DeleteConfirmDialog,view: View) {
        dialog.dismiss()
        viewModel.deleteAccount()
    }

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        //注销账号结果
        viewModel.deleteSuccess.observe(this) {
            // A false result is ignored, which leaves the user on this screen.
            if (it){
                DeviceInfo().clearSession()
                ActivityRouteUtils.openLoginForPhone(this)
                // Finishes every activity except LoginForPhoneActivity, this one included, so back
                // navigation cannot return to signed-in screens.
                ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
            }
        }
    }

    override fun initView() {
        super.initView()
        val layoutParams =
            viewBinding.viewTitleBar.root.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar down by the status bar height so that it starts below the status
        // bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        viewBinding.tvCheckBox.setOnClickListener(::toggleSelected)
        viewBinding.viewTitleBar.btnTitleBack.setOnSingleClickListener(::onBackClick)
        //高亮首字符
        val color = Color.parseColor("#FF0303")
        val span1 = SpannableString(getString(R.string.y5))
        // The span runs from index 0 to 1, which is the first character only. setSpan throws if
        // the string is empty, so each of the five strings must hold at least one character.
        span1.setSpan(ForegroundColorSpan(color), 0, 1, 33)
        viewBinding.tvDesc1.text = span1
        val span2 = SpannableString(getString(R.string.y6))
        span2.setSpan(ForegroundColorSpan(color), 0, 1, 33)
        viewBinding.tvDesc2.text = span2
        val span3 = SpannableString(getString(R.string.y7))
        span3.setSpan(ForegroundColorSpan(color), 0, 1, 33)
        viewBinding.tvDesc3.text = span3
        val span4 = SpannableString(getString(R.string.y8))
        span4.setSpan(ForegroundColorSpan(color), 0, 1, 33)
        viewBinding.tvDesc4.text = span4
        val span5 = SpannableString(getString(R.string.y9))
        span5.setSpan(ForegroundColorSpan(color), 0, 1, 33)
        viewBinding.tvDesc5.text = span5
        // Tapping the fifth description copies the contact address.
        viewBinding.tvDesc5.setOnSingleClickListener(::onContactClick)
        viewBinding.btnSubmit.setOnSingleClickListener(::onSubmitClick)
    }

}
