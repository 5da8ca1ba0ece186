/*
 * Hosts six tab fragments in a ViewPager2 that only the bottom bar switches, and creates the
 * activity-scoped MainVM and HomeVM that those fragments share. initView builds the pager, starts
 * the view models' first loads and may show PermissionDialog. initData then registers a purchase
 * callback, two NIM observers and observers for the unread count and the call-dial bus; onDestroy
 * unregisters the first three. The unread count flows from mainVM.conversationUnreadCount into the
 * message badge, and each batch of received messages may raise one popup on the top activity, with
 * a five-second timer attached.
 */
package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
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
import app.imageload.ImageLoader2
import app.ui.binding.MainNavBinding
import app.ui.binding.MessageItemBinding2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import chat.view.MainView
import com.base.common.base.BaseActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.mvp.presenter.MainPresenter
import com.syveza.app.mvp.ui.fragment.HomeDynamicFragment
import com.syveza.app.mvp.ui.fragment.MyFragment
import com.syveza.app.mvp.view.dialog.VipSignDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 主页: home, match, chat rooms, dynamic, messages and my, one page each, switched by the bottom bar.
 */
class MainActivity : BaseActivity<MainPresenter>(), MainView {

    private lateinit var mViewBinding: MainNavBinding

    // Activity-scoped, so the tab fragments share them through activityViewModels().
    val mainVM: MainVM by viewModels()
    val homeVM: HomeVM by viewModels()

    /**
     * Kept in a field so that the very same instance can be removed from GooglePayRepository in
     * onDestroy.
     */
    private val purchaseCallback = MainActivityPurchaseCallback()

    // The unread badge follows every change of the recent contacts.
    private val recentContactObserver = Observer<List<RecentContact>> { mainVM.refreshConversationUnreadCount() }

    // A message that arrives outside its chat shows the IM popup.
    private val receiveMessageObserver = Observer<List<IMMessage>> { messages ->
        messages.lastOrNull { it.direct == MsgDirectionEnum.In && it.fromAccount != ImWebsocketEventHandler.currentChattingAccount }
            ?.let { showImPopup(it) }
    }

    /**
     * lazy because the binding exists only after createContentView; the list order fixes each
     * tab's index and must match the createFragment positions 0 to 5.
     */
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
        // Swiping is off, so pages change only through selectTab.
        mViewBinding.viewPage.isUserInputEnabled = false
        // A limit equal to the page count keeps all six fragments alive, so switching tabs never
        // destroys and rebuilds one.
        mViewBinding.viewPage.offscreenPageLimit = navItems.size
        mViewBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = navItems.size

            // Positions run from 0 to getItemCount() - 1, so else is reached only at 5, the last
            // bar item.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFm()
                1 -> NewMatchFm()
                2 -> ChatRoomListFm()
                3 -> HomeDynamicFragment()
                4 -> MessageTabsFm()
                else -> MyFragment()
            }
        }
        // selectTab also marks the bar item as selected, which setCurrentItem alone would not do.
        selectTab(0)

        // The view models are created here, so they live as long as this activity.
        mainVM.getUserConfig()
        mainVM.getGame()
        // The bare read of homeVM is what creates it, since a by viewModels() delegate is lazy.
        homeVM

        // The permission dialog sits in the fragment manager while a permission it asks for is missing; the home
        // tab's say-hi guide looks it up.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU), so older versions check
            // just the camera and the microphone.
            arrayOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        else arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // A single missing permission is enough to show the dialog, and the check runs again each
        // time the activity's view is built.
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) {
            PermissionDialog().show(supportFragmentManager)
        }
    }

    override fun initListener() {
        // Each bar item opens the page at its own index in navItems.
        navItems.forEachIndexed { index, view ->
            view.setOnClickListener { selectTab(index) }
        }

        // 游戏
        mViewBinding.ivGame.setOnClickListener {
            // Nothing opens until game has a value; inside apply, url, name and token are read
            // from that value and reach WebActivity as the url, title and token extras.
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
        // Registered here and removed in onDestroy, so the repository keeps no callback after this
        // activity is gone.
        GooglePayRepository.getInstance().addPurchaseListener(purchaseCallback)
        // Both NIM observers are registered with true here and passed again with false in
        // onDestroy, which is why they are fields and not inline lambdas.
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, true)
        // From each received batch, lastOrNull picks only the newest incoming message not sent by
        // currentChattingAccount. For example, three new messages from two senders raise one
        // popup, for the last one.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveMessageObserver, true)
        // Bound to this activity's lifecycle, so updates stop when it is destroyed; the refresh
        // call below produces the first value.
        mainVM.conversationUnreadCount.observe(this) { updateMessageTips(it) }
        mainVM.refreshConversationUnreadCount()
        mainVM.getUnreadMessage()
        presenter.loadHomeData()
        presenter.checkDailySign()
        // A call that comes in while the app is open rings at once, as a tap on its notification would open it.
        // (the bus keeps its last value: a dial that was handled is cleared, so none rings twice)
        LiveDataBus.with<String?>("NIM/call/dial").observe(this) {
            it ?: return@observe
            // The JSON string is forwarded unchanged as the callDialBean extra, which
            // CallDialPreActivity parses.
            startActivity(Intent(this, CallDialPreActivity::class.java).putExtra("callDialBean", it))
        }
    }

    private fun selectTab(index: Int) {
        // false jumps straight to the page, without scrolling through the pages in between.
        mViewBinding.viewPage.setCurrentItem(index, false)
        // Exactly one bar item is selected at a time.
        navItems.forEachIndexed { i, view -> view.isSelected = i == index }
    }

    private fun updateMessageTips(count: Int) {
        // For example, 0 hides the badge, 5 shows "5" and 150 shows "99+"; the text is set even
        // while the badge is hidden.
        mViewBinding.tvMessageTips.visibility = if (count > 0) View.VISIBLE else View.GONE
        mViewBinding.tvMessageTips.text = if (count > 99) "99+" else count.toString()
    }

    /**
     * The IM popup on top of the screen shown: the sender's avatar and the message. A tap opens the chat, a swipe up
     * closes it, and it closes by itself after a few seconds.
     */
    private fun showImPopup(message: IMMessage) {
        // The popup goes onto whatever activity is on top, and onto this one when there is none.
        val activity = ActivityUtils.getTopActivity() ?: this
        val popup = MessageItemBinding2.inflate(activity.layoutInflater)
        // A sender with no user info gives a null avatar, which loadAvatar receives as is.
        val avatar = NIMClient.getService(UserService::class.java).getUserInfo(message.fromAccount)?.avatar
        ImageLoader2.loadAvatar(activity, avatar, popup.ivAvatar)
        popup.tvContent.text = message.content
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        // A top margin equal to the status bar height keeps the popup below the bar.
        params.topMargin = BarUtils.getStatusBarHeight()
        (activity.window.decorView as ViewGroup).addView(popup.root, params)
        // The mutable box lets the gesture listener, built before the timer exists, reach the
        // Disposable stored into it afterward.
        val disposable = Ref.ObjectRef<Disposable?>()
        val detector = GestureDetector(activity, ChatGestureListener(activity, message, this, popup.root, disposable))
        // Every touch goes to the detector, and its result decides whether the touch is consumed.
        popup.root.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        val next = ImDisposableNextHandler(this, popup.root)
        val error = ImDisposableErrorHandler(this, popup.root)
        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves both
        // handlers onto the main thread, where views may be changed.
        disposable.element = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ next(it) }, { error(it) })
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

    /**
     * Mirrors initData with the same instances and false; otherwise the repository and NIM would
     * keep calling into a destroyed activity.
     */
    override fun onDestroy() {
        GooglePayRepository.getInstance().removePurchaseListener(purchaseCallback)
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveMessageObserver, false)
        super.onDestroy()
    }
}
