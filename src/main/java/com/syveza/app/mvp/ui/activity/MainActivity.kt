package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.fm.ChatRoomListFm
import app.cylatix.syveza.dialog.PermissionDialog
import app.cylatix.syveza.fm.NewMatchFm
import app.cylatix.syveza.fm.home.HomeFm
import app.cylatix.syveza.fm.message.MessageTabsFm
import app.cylatix.syveza.mvvm.repository.GooglePayRepository
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.ui.binding.MainNavBinding
import chat.view.MainView
import com.base.common.base.BaseActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.syveza.app.mvp.presenter.MainPresenter
import com.syveza.app.mvp.ui.fragment.HomeDynamicFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.VipSignDialog

/**
 * 主页: home, match, chat rooms, dynamic, messages and my, one page each, switched by the bottom bar.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainView {

    private lateinit var mViewBinding: MainNavBinding

    // Activity-scoped, so the tab fragments share them through activityViewModels().
    val mainVM: MainVM by viewModels()
    val homeVM: HomeVM by viewModels()

    private val purchaseCallback = MainActivityPurchaseCallback()

    // The unread badge follows every change of the recent contacts.
    private val recentContactObserver = Observer<List<RecentContact>> { updateMessageTips() }

    private val navItems: List<View> by lazy {
        listOf(
            mViewBinding.navHome, mViewBinding.navMatch, mViewBinding.navChatroom,
            mViewBinding.navDynamic, mViewBinding.navMessage, mViewBinding.navMy
        )
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun createContentView(): View {
        mViewBinding = MainNavBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.viewPage.isUserInputEnabled = false
        mViewBinding.viewPage.offscreenPageLimit = navItems.size
        mViewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = navItems.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFm()
                1 -> NewMatchFm()
                2 -> ChatRoomListFm()
                3 -> HomeDynamicFragment()
                4 -> MessageTabsFm()
                else -> MyFragment()
            }
        }
        selectTab(0)

        // The view models are created here, so they live as long as this activity.
        mainVM.getUserConfig()
        homeVM

        // The permission dialog sits in the fragment manager; the home tab's say-hi guide looks it up.
        PermissionDialog().show(supportFragmentManager)
    }

    override fun initListener() {
        navItems.forEachIndexed { index, view ->
            view.setOnClickListener { selectTab(index) }
        }

        // 游戏
        mViewBinding.ivGame.setOnClickListener {
            mainVM.game.value?.apply {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                bundle.putString("title", this.name)
                bundle.putString("token", this.token)
                val intent = Intent(this@MainActivity, WebActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        GooglePayRepository.getInstance().addPurchaseListener(purchaseCallback)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, true)
        updateMessageTips()
        presenter.loadHomeData()
        presenter.checkDailySign()
        // A call that comes in while the app is open rings at once, as a tap on its notification would open it.
        LiveDataBus.with("NIM/call/dial", String::class.java).observe(this) {
            startActivity(Intent(this, CallDialPreActivity::class.java).putExtra("callDialBean", it))
        }
    }

    private fun selectTab(index: Int) {
        mViewBinding.viewPage.setCurrentItem(index, false)
        navItems.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    private fun updateMessageTips() {
        val count = NIMClient.getService(MsgService::class.java).totalUnreadCount
        mViewBinding.tvMessageTips.visibility = if (count > 0) View.VISIBLE else View.GONE
        mViewBinding.tvMessageTips.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * Closes the IM popup: the view leaves its parent.
     */
    fun onDismissClick(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun onHomeDataLoaded(success: Boolean, result: String) {
    }

    override fun showDailySign() {
        VipSignDialog.show(supportFragmentManager) {
            ActivityRouteUtils.openSignIn(this)
        }
    }

    override fun onDestroy() {
        GooglePayRepository.getInstance().removePurchaseListener(purchaseCallback)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, false)
        super.onDestroy()
    }
}
