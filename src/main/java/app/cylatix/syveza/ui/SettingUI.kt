/*
 * Runs the settings screen: each tappable row sends its click to onClick, which opens another
 * screen, a web page, a dialog or the logout flow. It also shows and clears the NIM SDK directory
 * cache. initView binds the rows and shows the app version, and initData starts the first
 * cache-size query. onReady attaches settingVM, and onResume asks it for the user role when the
 * current user is not a chatroom anchor. A successful clearCache calls updateCacheSize again, so
 * the label shows the size left after clearing.
 */
package app.cylatix.syveza.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.api.ApiPaths
import core.DeviceInfo
import app.syveza.core.FileSizeFormatter
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.dialog.EndpointSelectorDialog
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.mvvm.vm.SettingVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.ui.activity.AccountSafeActivity
import com.syveza.app.mvp.ui.activity.LanguageActivity
import com.syveza.app.mvp.ui.activity.LoginForPhoneActivity
import com.syveza.app.mvp.ui.activity.UserFeedbackActivity
import com.syveza.app.mvp.ui.activity.WebActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import app.ui.binding.SettingsBinding

/**
 * 设置界面
 */
class SettingUI : BaseTitle2UI<SettingsBinding>(), View.OnClickListener {

    /**
     * The view model is scoped to this activity. onClick reads anchorVerificationStatus from it,
     * and onResume calls getUserRole on it.
     */
    private val settingVM: SettingVM by viewModels()

    override fun initData() {
        super.initData()
        updateCacheSize()
    }

    /**
     * Asks MiscService for the combined size of five cache types. It uses the same types and
     * arguments as clearCache, so the label covers exactly what clearing removes.
     */
    private fun updateCacheSize() {
        val types = ArrayList<DirCacheFileType>()
        types.add(DirCacheFileType.THUMB)
        types.add(DirCacheFileType.IMAGE)
        types.add(DirCacheFileType.AUDIO)
        types.add(DirCacheFileType.LOG)
        types.add(DirCacheFileType.OTHER)

        NIMClient.getService(
            MiscService::class.java
        ).getSizeOfDirCache(types, 0, 0)
            .setCallback(object : RequestCallback<Long> {
                override fun onSuccess(param: Long) {
                    // The callback writes the formatted Long size into the cache label.
                    viewBinding.tvCacheSize.text = FileSizeFormatter.format(param)
                }
                // Failures and exceptions are ignored, so the label keeps its previous text.
                override fun onFailed(i: Int) {
                }
                override fun onException(throwable: Throwable?) {
                }
            })
    }

    override fun onReady() {
        super.onReady()
        // Hands settingVM to the base class's observeViewModels after the base onReady has run.
        observeViewModels(settingVM)
    }

    /**
     * One listener serves every row by comparing the clicked view with each binding view in turn.
     * A view that matches no branch, or a null view, does nothing.
     */
    override fun onClick(view: View?) {

        if (view == viewBinding.itemAnchorCertification) {
            // A null status counts as 0, so only a status of exactly 1 opens the
            // waiting-for-review screen. For example, null, 0 or 2 all open the invite-code
            // screen.
            if ((settingVM.anchorVerificationStatus() ?: 0) == 1) {
                ActivityRouteUtils.openChatroomWaitForReview(this)
            } else {
                ActivityRouteUtils.openChatroomInviteCode(this)
            }
        } else if (view == viewBinding.itemPrivacy) {
            ActivityRouteUtils.openPrivacySetting(this)
        } else if (view == viewBinding.itemNotifications) {
            ActivityRouteUtils.openMessageSetting(this)
        } else if (view == viewBinding.btnLogout) {
            // Logout needs confirmation: the left button only closes the dialog, while the right
            // button logs out of the chatroom, clears device info and returns to login.
            TwoButtonDialog.Builder()
                .setTitle(getString(R.string.wi))
                .setContent(getString(R.string.tl))
                .setLeft(getString(R.string.uh))
                .setRight(getString(R.string.xu)) {
                    //退出聊天室
                    ChatRoomManager.getInstance().logout()
                    //清空设备信息
                    DeviceInfo().clear()
                    // The login screen is started before the other activities are closed.
                    startActivity(Intent(this, LoginForPhoneActivity::class.java))
                    // Finishes every activity except those of the LoginForPhoneActivity class,
                    // this settings screen included.
                    ActivityUtils.finishOtherActivities(LoginForPhoneActivity::class.java)
                }
                .build()
                .show(supportFragmentManager)
        } else if (view == viewBinding.itemAccount) {
            startActivity(Intent(this, AccountSafeActivity::class.java))
        } else if (view == viewBinding.itemCache) {
            clearCache()
        } else if (view == viewBinding.itemAgreement) {
            // The terms-of-use page opens in WebActivity, with the URL and title passed as extras
            // under the keys "url" and "title".
            val web = Bundle()
            web.putString("url", ApiPaths.termsOfUseUrl)
            web.putString(
                "title",
                getString(R.string.x2)
            )
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtras(web)
            startActivity(intent)
        } else if (view == viewBinding.itemPrivacyPolicy) {
            // Uses the same bundle keys as the agreement branch, but with the privacy-policy URL
            // and title.
            val web = Bundle()
            web.putString("url", ApiPaths.privacyPolicyUrl)
            web.putString("title", getString(R.string.vh))
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtras(web)
            startActivity(intent)
        } else if (view == viewBinding.itemContactUs) {
            startActivity(Intent(this, UserFeedbackActivity::class.java))
        } else if (view == viewBinding.itemLanguage) {
            startActivity(Intent(this, LanguageActivity::class.java))
        } else if (view == viewBinding.itemDebugEndPoint) {
            EndpointSelectorDialog()
                .show(supportFragmentManager)
        }
    }

    /**
     * This check runs on every resume, and anchors skip the role request entirely.
     */
    override fun onResume() {
        super.onResume()
        //如果不是主播则查询是否有分享码
        if (!MyApplication.currentUser.isChatroomAnchor()) {
            settingVM.getUserRole()
        }
    }

    override fun initView() {
        super.initView()
        // Passing false turns off light status-bar mode.
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.w6))
        applyTitleStyle()
        viewBinding.tvVersion.text = AppUtils.getAppVersionName()
        // Every row below sends its clicks to this activity's onClick.
        viewBinding.itemPrivacy.setOnSingleClickListener(this)
        viewBinding.itemNotifications.setOnSingleClickListener(this)
        viewBinding.itemAccount.setOnSingleClickListener(this)
        viewBinding.btnLogout.setOnSingleClickListener(this)
        viewBinding.itemCache.setOnSingleClickListener(this)
        viewBinding.itemAgreement.setOnSingleClickListener(this)
        viewBinding.itemPrivacyPolicy.setOnSingleClickListener(this)
        viewBinding.itemContactUs.setOnSingleClickListener(this)
        viewBinding.itemLanguage.setOnSingleClickListener(this)
        viewBinding.itemVersion.setOnSingleClickListener(this)
        viewBinding.itemAnchorCertification.setOnSingleClickListener(this)
        viewBinding.itemDebugEndPoint.setOnSingleClickListener(this)
        // The debug endpoint row is hidden as soon as the view is set up.
        viewBinding.itemDebugEndPoint.visibility = View.GONE
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        // This list must stay identical to the one in updateCacheSize, or the refreshed size would
        // not match what was cleared.
        val types = ArrayList<DirCacheFileType>()
        types.add(DirCacheFileType.THUMB)
        types.add(DirCacheFileType.IMAGE)
        types.add(DirCacheFileType.AUDIO)
        types.add(DirCacheFileType.LOG)
        types.add(DirCacheFileType.OTHER)
        NIMClient.getService(MiscService::class.java)
            .clearDirCache(types, 0, 0)
            .setCallback(object: RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    // The size is re-queried only after a successful clear. On failure or
                    // exception, the old size stays on screen.
                    updateCacheSize()
                }

                override fun onFailed(code: Int) {
                }

                override fun onException(exception: Throwable) {
                }
            })
    }

}
