/*
 * Runs a one-to-one call screen that moves through three fragment pages in one container: page 1
 * for dialing or the stream, page 2 once the call is picked up, and page 3 for the end summary.
 * The launcher functions check permissions and start the activity with extras, and initData reads
 * those extras to take one of three entry paths. Progress arrives from presenter callbacks, from
 * LiveDataBus channels and from "conversation_type" events, and each of these moves
 * fragmentUtil.currentPage forward. A page's fragment gets pickUp, callDial, callHangUp and the
 * other beans only when it is first built, so they must be set before showCallPage creates that
 * page.
 */
package com.syveza.app.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.entity.RechargeDialogResultEntity
import app.cylatix.syveza.entity.VideoStreamBean
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.util.RechargeDialogUtils
import app.image.BaseFragment
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.CallDialBean
import com.syveza.app.mvp.bean.CallHangUpBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.ConversationPresenter
import com.syveza.app.mvp.ui.fragment.VideoCallEndFragment
import com.syveza.app.mvp.ui.fragment.VideoCallFragment
import com.syveza.app.mvp.ui.fragment.VideoCallingFragment
import com.syveza.app.mvp.view.dialog.ConfirmDialog
import com.syveza.app.mvp.view.dialog.TipDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import chat.view.ConversationView
import app.ui.binding.ConversationBinding
import dialog.MessageDialogFragment
import helper.CallStateHelper
import app.syveza.core.NotificationHelper
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import record.CallRecorder
import util.FragmentUtil
import util.JsonUtil
import util.ToastUtils2 as ToastUtils
import util.ViewTouchUtils

class VideoCallActivity : BaseActivity<ConversationPresenter>(), ConversationView {

    /**
     * Inflated in createContentView, and its root becomes the activity's content view.
     */
    private lateinit var binding: ConversationBinding

    /**
     * Set only in initData, on container R.id.o6; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentUtil: FragmentUtil
    /**
     * 0 means no callee extra was given, and initData uses that to choose the dial-bean path.
     */
    private var toUserId = 0L
    /**
     * Parsed from each pick-up result, connected or not, and handed to the calling and end
     * fragments.
     */
    private var pickUp: CallPickUpBean? = null
    private var userBean: UserBean? = null
    /**
     * Comes from the intent or from a connected dial result; its call id is used for pickUp and
     * hangUp and to match incoming hang-up messages.
     */
    private var callDial: CallDialBean? = null
    private var callHangUp: CallHangUpBean? = null
    private var videoStreamBean: VideoStreamBean? = null
    /**
     * Passed to startDial; a launcher type of 1 also adds the CAMERA permission.
     */
    private var callType = 1
    /**
     * Read from the "key_trace" extra and sent as an empty string when absent.
     */
    private var keyTrace: String? = null


    override fun createPresenter(): ConversationPresenter {
        return ConversationPresenter(this)
    }

    /**
     * A page's fragment is built only the first time it is shown, so a page shown again keeps the
     * beans from its first build. The old page number is handed to showPage before currentPage is
     * set to the new one, which is why the last two lines must stay in this order.
     */
    private fun showCallPage(showPage: Int) {
        if (fragmentUtil.hasPage(showPage).not()) {
            fragmentUtil.addPage(createFragment(showPage), showPage)
        }
        fragmentUtil.showPage(currentPage = fragmentUtil.currentPage())
        fragmentUtil.currentPage = showPage
    }

    /**
     * Null beans are stored as null under their keys; the end page reads both the pick-up and the
     * hang-up data.
     */
    private fun createEndFragment(): BaseFragment<*> {
        val bundle = Bundle().apply {
            putSerializable("CallPickUpBean", pickUp)
            putSerializable("CallHangUpBean", callHangUp)
        }
        return VideoCallEndFragment().apply { arguments = bundle }
    }

    /**
     * Which of these three beans are non-null depends on the initData entry path; for example, a
     * dial-bean launch leaves userBean and videoStreamBean null.
     */
    private fun createCallFragment(): VideoCallFragment {
        val bundle = Bundle().apply {
            putSerializable("UserBean", userBean)
            putSerializable("CallDialBean", callDial)
            putSerializable("videoStreamBean", videoStreamBean)
        }
        return VideoCallFragment().apply { arguments = bundle }
    }

    private fun createCallingFragment(): VideoCallingFragment {
        val bundle = Bundle().apply {
            putSerializable("CallPickUpBean", pickUp)
        }
        return VideoCallingFragment().apply { arguments = bundle }
    }

    /**
     * Redials with the same callee, type and trace. It runs after a successful recharge and from
     * the retry dialogs in onCallDialError.
     */
    fun startCall() {
        this.presenter.startDial(toUserId, callType, keyTrace ?: "")
    }

    /**
     * Maps a page code to a new fragment, and any other code gives null. For code 3 it also
     * reports the call end to CallRecorder, so that report happens only when the end page is first
     * built.
     */
    private fun createFragment(fragmentCode: Int): BaseFragment<*>? {
        return when (fragmentCode) {
            1 -> createCallFragment()
            2 -> createCallingFragment()
            3 -> {
                CallRecorder.getInstance().onCallEnded(this)
                createEndFragment()
            }
            else -> null
        }
    }

    /**
     * Compares the touch point with the view's on-screen box, edges counted as inside. For
     * example, a 300x50 view at (100,200) treats x=50 as outside and (250,220) as inside. A
     * missing view counts as inside, so it never triggers the keyboard hiding.
     */
    private fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        if (view == null) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return event.x < x || event.x > x + view.width
                || event.y < y || event.y > y + view.height
    }

    /**
     * Only ACTION_DOWN checks the two views: the keyboard is hidden when the press lands outside
     * both and ViewTouchUtils agrees. The event is then dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(findViewById(R.id.ps), ev) && isTouchOutside(
                    findViewById(
                        R.id.pt
                    ), ev
                )
            ) {
                val v = currentFocus
                if (v != null && ViewTouchUtils.shouldHideKeyboard(v, ev)) {
                    ViewTouchUtils.hideKeyboard(contentRoot)
                }
            }
            return super.dispatchTouchEvent(ev)
        } else {
            // Moves, ups and other actions go straight to the window, and onTouchEvent is the
            // fallback when the window does not consume them.
            if (window?.superDispatchTouchEvent(ev) == true) {
                return true
            }
            return onTouchEvent(ev)
        }
    }

    /**
     * The notification is always cancelled and the Zego room left. An auto hang-up, sent by a
     * "close" on page 1, finishes at once. An "end" hang-up shows the end page only when the
     * response carries a call and page 3 is not already current.
     */
    override fun onHangUpResult(data: String, autoHangUp: Boolean) {
        NotificationHelper.cancelNotification(context)
        ZegoEffectsUtils.getEngine().logoutRoom()
        if (autoHangUp) finish()
        else if (fragmentUtil.currentPage() != 3) {
            callHangUp = JsonUtil.fromJson(data, CallHangUpBean::class.java)
            if (callHangUp?.data?.call != null)
                showCallPage(3)
        }
    }

    /**
     * Results that arrive after the activity is finishing or destroyed are dropped.
     */
    override fun onCallDialResult(isConnected: Boolean, data: String) {
        if (!isFinishing && !isDestroyed) {
            val callDialBean = JsonUtil.fromJson(data, CallDialBean::class.java)
            if (isConnected) {
                this.callDial = callDialBean
                // On the user and dial-bean paths, page 1 was built before this dial bean existed,
                // so the fragment is given it directly. The cast assumes that page 1 is the
                // VideoCallFragment made by createCallFragment.
                if (fragmentUtil.currentPage() != 1) showCallPage(1)
                if (this.videoStreamBean == null) {
                    val currentFragment = fragmentUtil.currentFragment() as VideoCallFragment
                    // 传递给 Fragment
                    currentFragment.setCallDial(callDial!!)
                }
            } else {
                // 判断金币不足弹窗
               if (BaseBean.isNoGold(callDialBean.code) ) {
                    // The result of the recharge dialog comes back through the
                    // "recharge_dialog_result" observer in initData, which either redials or
                    // finishes.
                    RechargeDialogUtils.checkAndShowRechargeDialog(this, supportFragmentManager, 1,
                        "from=videoCall&toUserId=$toUserId&position=recharge&direction=out",
                         description = getString(R.string.cb))
                }else{
                   // Any other failure shows the server message, and closing the dialog in any way
                   // finishes the activity.
                   ConfirmDialog(context, -1, callDialBean.msg).apply {
                       setOnDismissListener {
                           finish()
                       }
                   }.show()
               }
            }
        }
    }

    /**
     * pushEnabled is restored on every call. The release, presenter shutdown and task removal run
     * only on the first call, while isFinishing is still false, so repeated finish calls from
     * dialogs and bus events do not release twice. The zero transition removes the exit animation.
     */
    override fun finish() {
        MyApplication.getInstance().pushEnabled = true
        if (!isFinishing) {
            releaseResources()
            presenter?.finish()
            finishAndRemoveTask()
        }
        overridePendingTransition(0, 0)
    }


    override fun createContentView(): View {
        binding = ConversationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Also reached with isConnected = true from the "NIM/call/pickUp" bus. A connected result
     * moves to page 2 unless it is already current. A null response counts as code 0 in the
     * no-gold check.
     */
    override fun onCallPickUpResult(isConnected: Boolean, data: String) {
        NotificationHelper.cancelNotification(context)
        pickUp = JsonUtil.fromJson(data, CallPickUpBean::class.java)
        if (isConnected) {
            if (fragmentUtil.currentPage() != 2) showCallPage(2)
        } else {
            if (BaseBean.isNoGold(pickUp?.code ?: 0)){
                // The recharge dialog shows the other party: if the current user placed the call,
                // that is toUser, otherwise fromUser. For example, with current id 7 and
                // fromUserId 7, toUser is shown.
                val call = callDial?.data?.call
                val user =
                    if (call?.fromUserId == MyApplication.getCurrentUser().id) callDial?.data?.toUser
                    else callDial?.data?.fromUser
                RechargeDialogUtils.checkAndShowRechargeDialog(this,supportFragmentManager, 1,"from=videoCall&toUserId=${user?.id}&position=recharge&direction=out",
                    0, avatarUrl = user?.avatar, description = getString(R.string.cd))
            }else{
                // Here only the confirm button finishes, unlike the dial failure, where any
                // dismiss does.
                ConfirmDialog(context, -1, pickUp?.msg).apply {
                    setConfirmListener { finish() }
                }.show()
            }
        }
    }

    /**
     * Full-screen and transparent, with status and navigation bars hidden; keyboardEnable lets the
     * layout adjust when the keyboard opens.
     */
    override fun initImmersion() {
        ImmersionBar.with(this).run {
            fitsSystemWindows(false)
            transparentBar()
            hideBar(BarHide.FLAG_HIDE_BAR)//隐藏状态栏和导航栏，全屏状态
            statusBarDarkFont(true)
            keyboardEnable(true)
            init()
        }
    }

    override fun initListener() {
    }

    /**
     * Back does nothing. The screen closes only through call events, dialogs or the recharge
     * result.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any chat room is left before the call starts, and FLAG_SECURE keeps the window out of
        // screenshots and recordings.
        ChatRoomManager.getInstance().leaveRoom()
        // 禁止截屏和录屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // fragmentUtil must exist before any showCallPage below. The intent extras decide the
        // path: a stream bean, a callee id with an optional user, or a ready-made dial bean.
        fragmentUtil = FragmentUtil(supportFragmentManager, R.id.o6)
        keyTrace = intent.getStringExtra("key_trace")
        toUserId = intent.getLongExtra("toUserId", 0L)

        // Stream path: page 1 is shown at once, and a dial is sent only when the bean is not
        // marked isBeCall.
        intent.getSerializableExtra("videoStreamBean")?.let {
            videoStreamBean = it as VideoStreamBean
            showCallPage(1)
            callType = intent.getIntExtra("type", 1)
            if (videoStreamBean?.isBeCall != true) {
                this.presenter.startDial(toUserId, callType, keyTrace ?: "")
            }
        } ?: run {
            // User path: userBean is kept only if the extra really is a UserBean, and it is set
            // before showCallPage so the fragment receives it.
            if (toUserId != 0L) {
                intent.getSerializableExtra("userBean")?.let {
                    (it as? UserBean)?.let {
                        userBean = it
                    }
                }
                showCallPage(1)
                callType = intent.getIntExtra("type", 1)
                this.presenter.startDial(toUserId, callType, keyTrace ?: "")
            } else {
                // Dial-bean path: no dial request is sent; callDial is set before showCallPage(1)
                // so the call fragment gets it in its arguments.
                callDial =
                    intent.getSerializableExtra("callDialBean") as CallDialBean?
                showCallPage(1)
            }
        }
        // 监听回调结果
        LiveDataBus.with("recharge_dialog_result", RechargeDialogResultEntity::class.java).observe(this){
            // A result is acted on only away from page 2 and only once. Setting isConsume stops
            // the same entity from being handled again.
            if (fragmentUtil.currentPage() != 2 && !it.isConsume){
                it.isConsume = true
                if (it.isPaySuccess){
                    startCall()
                }else{
                    finish()
                }

            }
        }
        LiveDataBus.with("NIM/call/pickUp", String::class.java).observe(this) {
            // A pick-up notice from the bus is treated as a connected pick-up.
            onCallPickUpResult(true, it)
        }
        LiveDataBus.with("NIM/call/hangUp", String::class.java).observe(this) {
            val callHangUpBean = JsonUtil.fromJson(it, CallHangUpBean::class.java)
            val callId = callHangUpBean.data?.call?.id
            // Only hang-ups for the current dial's call id count, and never while the end page is
            // showing. On page 1 the activity simply finishes, and on later pages the end page
            // shows.
            if (callId == callDial?.data?.call?.id && fragmentUtil.currentPage() != 3) {
                this.callHangUp = callHangUpBean
                this.userBean = null
                when (fragmentUtil.currentPage()) {
                    1 -> finish()
                    else -> showCallPage(3)
                }
            }
        }
        // Registers this activity so receiverEvent gets the "conversation_type" events.
        registerEventBus(true)
    }

    /**
     * "start" answers the call, with id 0 when there is no dial bean, using the app's record and
     * live codecs. "close" and "end" both ask the presenter to hang up, but with different
     * autoHangUp flags, and that flag sets what onHangUpResult then does.
     */
    override fun receiverEvent(event: Event<*>) {
        if (event.key == "conversation_type") {
            val msgType = event.data as String
            if (msgType == "start") {
                val callId = callDial?.data?.call?.id ?: 0L
                presenter.pickUp(
                    callId, MyApplication.getInstance().recordCodec, MyApplication.getInstance().liveCodec
                )
            } else if (msgType == "close") {
                val extras = event.extras
                // Extras that are null or empty give a null reason. When extras exist but have no
                // "reason" key, toString on the null value gives the text "null".
                val reason = if (extras == null || extras.isEmpty()) null else extras["reason"]
                    .toString()
                // hangUp is requested only on page 1 when a dial bean exists. In every other case
                // a close finishes the activity immediately.
                if (fragmentUtil.currentPage() == 1) {
                    if (callDial?.data != null) {
                        val callId = callDial?.data?.call?.id ?: 0L
                        presenter.hangUp(callId, reason, true)
                    } else finish()
                } else finish()
            } else if (msgType == "end") {
                // "end" sends a non-auto hang-up, which later leads to the end page; with no dial
                // bean it does nothing.
                val extras = event.extras
                val reason =
                    if (extras?.isEmpty() == false) extras?.get("reason").toString() else null
                callDial?.let {
                    val callId = it.data?.call?.id ?: 0L
                    presenter.hangUp(callId, reason, false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Push stays off while this screen is in the foreground, and finish turns it back on.
        MyApplication.getInstance().pushEnabled = false

        // Call-state activity follows the foreground: on in onResume, off in onStop.
        CallStateHelper.setActive(contentRoot, true)
    }

    override fun onStop() {
        super.onStop()
        CallStateHelper.setActive(contentRoot, false)
    }


    /**
     * Code 100000 offers a retry. Any other code parses msg as a BaseResponse: code 402 opens the
     * recharge dialog, and the rest show the server message and finish on confirm.
     */
    override fun onCallDialError(code: Int, msg: String?) {
        try {
            if (code == 100000) {
                MessageDialogFragment.factory.showWithTitle(
                    supportFragmentManager,
                    title = R.string.e5,
                    btnText = R.string.e4, isCanceledOnTouchOutside = false
                ) {
                    //重新发送请求
                    startCall()
                }
            } else {
                val error = Gson().fromJson(msg, BaseResponse::class.java)
                if (error.code == 402) {
                    RechargeDialogUtils.checkAndShowRechargeDialog(this,supportFragmentManager, 1,"from=videoCall&toUserId=${this.toUserId}&position=recharge&direction=out",
                        description = getString(R.string.cb))
                }else{
                    MessageDialogFragment.factory.showWithMessage(
                        supportFragmentManager,
                        title = error.msg,
                        btnText = getString(R.string.al), isCanceledOnTouchOutside = false
                    ) {
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            // A msg that Gson cannot parse, or one that parses to null so that reading code
            // throws, ends up here and offers the retry.
            MessageDialogFragment.factory.showWithTitle(
                supportFragmentManager,
                title = R.string.e5,
                btnText = R.string.e4, isCanceledOnTouchOutside = false
            ) {
                //重新发送请求
                startCall()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        userBean = null
        NotificationHelper.cancelNotification(context)
    }

    /**
     * Every launcher closes any open VideoCallActivity first and starts a new one in a new task
     * with a fade transition.
     */
    companion object Launcher {

        /**
         * RECORD_AUDIO is always requested, and CAMERA too when type is 1. The extras lead
         * initData into the stream path.
         */
        fun startWithStream(
            activity: Activity,
            toUserId: Long,
            bean: VideoStreamBean?,
            type: Int,
            keyTrace: String?,
        ) {
            val permissionList: MutableList<String> = ArrayList()
            permissionList.add(Manifest.permission.RECORD_AUDIO)
            if (type == 1) permissionList.add(Manifest.permission.CAMERA)
            XXPermissions.with(activity).permission(permissionList)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // A denied camera takes precedence over a denied microphone in choosing
                        // the dialog. Confirming it opens the settings page for the denied
                        // permissions.
                        if (permissions.contains(Manifest.permission.CAMERA)) {
                            TipDialog(activity, 6).apply {
                                setConfirmListener {
                                    XXPermissions.startPermissionActivity(
                                        activity, permissions
                                    )
                                }
                            }.show()
                        } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                            TipDialog(activity, 7).apply {
                                setConfirmListener {
                                    XXPermissions.startPermissionActivity(
                                        activity, permissions
                                    )
                                }
                            }.show()
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
                        // The activity is launched only when this flag is true.
                        if (doNotAskAgain) {
                            ActivityUtils.finishActivity(VideoCallActivity::class.java)
                            val intent = Intent(activity, VideoCallActivity::class.java)
                            intent.putExtra("toUserId", toUserId)
                            intent.putExtra("videoStreamBean", bean)
                            intent.putExtra("type", type)
                            intent.putExtra("key_trace", keyTrace)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        }
                    }
                })
        }

        /**
         * No permissions are requested here, and no toUserId is put, so initData reads 0 and takes
         * the dial-bean path.
         */
        fun startWithDial(activity: Activity, callDialBean: CallDialBean) {
            ActivityUtils.finishActivity(VideoCallActivity::class.java)
            val intent = Intent(activity, VideoCallActivity::class.java)
            intent.putExtra("callDialBean", callDialBean)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        fun startWithUser(
            activity: Activity,
            toUserId: Long,
            userBean: UserBean,
            type: Int,
            keyTrace: String? = null,
        ) {
            // A callee of the same gender as the current user gets a toast, and nothing else
            // happens: no permission request and no launch.
            if (userBean.gender == MyApplication.getCurrentUser().gender) {
                ToastUtils.showToast(activity, R.string.q1)
                return
            }
            val permissionList: MutableList<String> = ArrayList()
            permissionList.add(Manifest.permission.RECORD_AUDIO)
            if (type == 1) permissionList.add(Manifest.permission.CAMERA)
            XXPermissions.with(activity).permission(permissionList)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (permissions.contains(Manifest.permission.CAMERA)) {
                            TipDialog(activity, 6).apply {
                                setConfirmListener {
                                    XXPermissions.startPermissionActivity(
                                        activity, permissions
                                    )
                                }
                            }.show()
                        } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                            TipDialog(activity, 7).apply {
                                setConfirmListener {
                                    XXPermissions.startPermissionActivity(
                                        activity, permissions
                                    )
                                }
                            }.show()
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>?, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            ActivityUtils.finishActivity(VideoCallActivity::class.java)
                            val intent = Intent(activity, VideoCallActivity::class.java)
                            // Putting userBean with a non-zero toUserId sends initData down the
                            // user path, which dials at once.
                            intent.putExtra("toUserId", toUserId)
                            intent.putExtra("userBean", userBean)
                            intent.putExtra("type", type)
                            intent.putExtra("key_trace", keyTrace)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            )
                        }
                    }
                })
        }
    }
}
