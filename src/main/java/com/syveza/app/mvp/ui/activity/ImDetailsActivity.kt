/*
 * Shows the details screen for a one-to-one chat partner, whose UserBean arrives as the serialized
 * intent extra "otherUserBean" and is passed to showUserDetails. Once stored in user, it fills the
 * view binding and reads the pin state from the NIM MsgService. Taps arrive in onClick, where
 * actions that need the user first check that user is not null. Clearing or removing reports back
 * to the launching screen through setResult. Editing remarks is a round trip through
 * SetRemarksActivity that ends in onActivityResult, and toggling the pin switch posts the
 * partner's IM username on a LiveDataBus channel.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.ChatRuleDialog
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.image.ImageLoader
import app.ui.binding.ChatDetailsBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.ImDetailsPresenter
import com.syveza.app.mvp.view.SwitchButton
import com.syveza.app.mvp.view.dialog.TipDialog
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import chat.view.ImDetailsView
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2

class ImDetailsActivity : BaseActivity<ImDetailsPresenter>(),ImDetailsView,View.OnClickListener,SwitchButton.OnCheckedChangeListener {
    /**
     * Stays null until showUserDetails runs, so every action that needs the partner checks it
     * first.
     */
    var user: UserBean? = null
    lateinit var binding: ChatDetailsBinding

    /**
     * onActivityResult acts only when both remarks codes match.
     */
    val remarksRequestCode = 4001
    val remarksResultCode = 4002
    /**
     * Sent back to the launching activity through setResult after clearing history or removing the
     * friend.
     */
    val clearResultCode = 5002//清空聊天
    val removeResultCode = 5003//删除好友
    override fun createPresenter(): ImDetailsPresenter = ImDetailsPresenter(this)

    fun showUserDetails(user: UserBean) {
        this.user = user
        ImageLoader.loadImageDefault(getContext(),binding.rivIMDetails,user.avatar)
        binding.tvIMDetailsNickname.text = user.nickname
        binding.tvIMDetailsId.text = StringUtils.format ("ID：%s", user.cuteId)
        if (user.gender == "F") binding.ivIMDetailsSex.setImageResource(R.mipmap.o3)
        else binding.ivIMDetailsSex.setBackgroundResource(R.mipmap.o4)
        val service = NIMClient.getService(MsgService::class.java)
        // The switch starts from the pin state NIM already holds for this P2P session.
        binding.sbIMDetails.isChecked = service.isStickTopSession(user.imUsername, SessionTypeEnum.P2P) //是否置顶
    }

    /**
     * Presenter callback; only success shows a toast, and failure shows nothing.
     */
    override fun onResult(success: Boolean, response: String) {
        if (success) ToastUtils2.show (getContext(),R.string.p1)
    }

    override fun createContentView(): View? {
        binding = ChatDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.x0)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code is ignored apart from the super call.
        if (requestCode == remarksRequestCode && resultCode == remarksResultCode)
            if (data != null && data.hasExtra("iMUserName")) {
                // hasExtra guarantees the key exists before the non-null cast.
                val iMUserName = data.getStringExtra("iMUserName") as String
                binding.tvIMDetailsRemarks.text = iMUserName
                // Re-notifying the recent contact lets the session list pick up the new remark; if
                // no recent session exists, nothing is updated.
                val recentContact = NIMClient.getService(MsgService::class.java)
                        .queryRecentContact(user?.imUsername, SessionTypeEnum.P2P)
                if (recentContact != null) {
                    NIMClient.getService(MsgService::class.java)
                            .updateRecentAndNotify(recentContact) //更新最近会话的昵称
                }
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.of -> finish()
            R.id.a53 -> {
                if (user != null) {
                    val intent = Intent(getActivity(), SetRemarksActivity::class.java)
                    // The extra is sent under "imUserName", while the reply is read under
                    // "iMUserName".
                    intent.putExtra("imUserName", user?.imUsername)
                    startActivityForResult(intent, remarksRequestCode)
                }
            }
            // The prompt formats the resource string with the nickname, falling back to the shown
            // nickname text when user is null; confirming calls clearChatHistory.
            R.id.a51 -> TipDialog(getContext(),-1, StringUtils.format (
                    ResourceUtil.getString(getContext(),R.string.s0),
                    user?.nickname ?: binding.tvIMDetailsNickname.text.toString()))
                    .apply { setConfirmListener { clearChatHistory() } }
                    .show()
            // Same prompt pattern, but confirming calls removeFriend.
            R.id.a4z -> TipDialog(getContext(),-1, StringUtils.format (
                    ResourceUtil.getString(getContext(),R.string.ru),
                    user?.nickname ?: binding.tvIMDetailsNickname.text.toString()))
                    .apply { setConfirmListener { removeFriend() } }
                    .show()
            R.id.a52 -> {
                if (user != null) {
                    val bundle = Bundle()
                    bundle.putLong("userId", user!!.id)
                    launchActivity(AnonReportActivity::class.java, bundle)
                }
            }
            R.id.xz -> if (user != null) ActivityRouteUtils.openPersonalInfo(this, user!!.id.toString())
            R.id.a50 -> ChatRuleDialog(this).show()
        }
    }

    override fun initListeners() {
        binding.viewTitleBar.flTitleBack.setOnClickListener(this)
        binding.rlIMDetailsSetNickname.setOnClickListener(this)
        binding.rlIMDetailsClearMessage.setOnClickListener(this)
        binding.rlIMDetailsBlock.setOnClickListener(this)
        binding.rlIMDetailsReport.setOnClickListener(this)
        binding.llIMDetailsUser.setOnClickListener(this)
        binding.sbIMDetails.setOnCheckedChangeListener(this)
        binding.rlIMDetailsChatRule.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.viewTitleBar.tvTitle.setText(R.string.s5)
        // A present extra must be a UserBean or the cast throws; without it, user stays null and
        // the guarded actions do nothing.
        if (intent.getSerializableExtra("otherUserBean")!=null){
            showUserDetails(intent.getSerializableExtra("otherUserBean") as UserBean)
        }
    }

    /**
     * The toast and the clearResultCode result happen even when user is null and nothing was
     * cleared.
     */
    private fun clearChatHistory() { //清空聊天记录
        if (user != null) {
            val service = NIMClient.getService(MsgService::class.java)
            // Clears the P2P session's history on the NIM server.
            service.clearServerHistory(user?.imUsername, SessionTypeEnum.P2P)
        }
        ToastUtils2.show (getContext(),R.string.qx)
        setResult(clearResultCode)
    }

    /**
     * blockUser runs through the presenter, which answers in onResult; removeResultCode is set
     * only when a user exists.
     */
    private fun removeFriend() { //删除好友
        if (user != null) {
            presenter.blockUser(user!!.id)
            setResult(removeResultCode)
        }
    }

    /**
     * Nothing is posted while user is null. Otherwise checking posts the username on "recent_top"
     * and unchecking posts it on "recent_top_cancel", for whatever observes those keys.
     */
    override fun onCheckedChanged(view: SwitchButton, checked: Boolean) {
        if (user == null) return
        if (checked) LiveDataBus.with("recent_top").postValue(user?.imUsername)
        else LiveDataBus.with("recent_top_cancel").postValue(user?.imUsername)
    }
}
