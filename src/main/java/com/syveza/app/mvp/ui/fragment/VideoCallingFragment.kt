/*
 * Runs the in-call screen of a one-to-one video call on the Zego Express engine. initViews reads
 * the CallPickUpBean argument, initData logs into the call's room, and the eventHandler callbacks
 * then drive the call: a CONNECTED room state publishes the local stream and starts the duration
 * timer, an added peer stream is played, and a disconnect or the peer leaving posts a conversation
 * end event. Taps on the controls toggle the camera, swap the local and remote views, send room
 * text commands and send gifts through the presenter, whose results come back through the GiftView
 * callbacks. isCameraOff, isVideoSwapped and the picture-in-picture flag together decide which
 * TextureView shows which video.
 */
package com.syveza.app.mvp.ui.fragment

import app.adapter.GiftAdapter
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.TextureView
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiPaths
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import app.duoyo.bolo.R
import app.image.BaseFragment
import rxutil.RxSchedulers
import eventbus.EventBus
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.CallGiftBean
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.WsGiftBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.syveza.app.mvp.presenter.VideoCallingPresenter
import com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter
import com.syveza.app.mvp.view.dialog.GiftDialog
import com.syveza.app.mvp.view.dialog.TipDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.syveza.app.zego.ZegoEngineUtils
import com.syveza.app.zego.ZegoRoomCallback
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import chat.view.GiftView
import app.ui.binding.GiftPriceBinding
import app.ui.binding.VideoCallBinding
import app.syveza.core.SvgaQueuePlayer
import app.syveza.core.DateUtils as TimeUtils
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import app.imageload.ImageLoader2
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import org.json.JSONObject
import baserecycler.BaseRecyclerAdapter
import io.reactivex.schedulers.Schedulers
import utils.DebugLog
import util.JsonUtil
import utils.StringUtils
import util.ToastUtils2
import util.ViewTouchUtils
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.TimeUnit

/**
 * Implements GiftView so the presenter can hand back wallet, gift list and gift send results, and
 * acts as the click listener for the controls wired in initViews and setListeners.
 */
class VideoCallingFragment : BaseFragment<VideoCallingPresenter>(), View.OnClickListener,
    GiftView {

    lateinit var mViewBinding: VideoCallBinding
    /**
     * Must be assigned in initViews before initData runs, because initData and every room callback
     * read the room id, token and user ids from it.
     */
    lateinit var callPickUpBean: CallPickUpBean
    private var callTimerDisposable: Disposable? = null
    private var freeDisposable: Disposable? = null
    /**
     * Call length in seconds: seeded from the server's duration in bindCallInfo, then raised by
     * one on each tick of the call timer.
     */
    private var callDuration: Long = 0
    private var isCameraOff = false
    private var isMicMuted = false

    /**
     * False means the remote video fills fullVideo and the local preview sits in tvPlayView; true
     * means the two are exchanged.
     */
    private var isVideoSwapped = false

    /**
     * Stays null until the first successful gift list load in showGiftDialog; after that the gift
     * button reuses the same dialog.
     */
    private var giftDialog: GiftDialog? = null

    private val callGiftList = ArrayList<CallGiftBean>()

    override fun createPresenter(): VideoCallingPresenter {
        return VideoCallingPresenter(this)
    }

    override fun inflateLayout(): View {
        mViewBinding = VideoCallBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    private val videoCallVM by activityViewModels<VideoCallVM>()

    private val commonVM by activityViewModels<CommonVM>()


    /**
     * Set only by startLocalPreview; onRoomStreamUpdate passes this field, not the engine from
     * ZegoEffectsUtils, to startPlayingStream.
     */
    private var engine: ZegoExpressEngine? = null

    override fun initViews(view: View) {
        // The cast assumes the arguments carry a CallPickUpBean under this key; a missing entry
        // makes the cast of null throw.
        callPickUpBean = arguments?.getSerializable("CallPickUpBean") as CallPickUpBean
        val tip = "@" + getString(R.string.ik)
        val spannableString = SpannableString(tip)
        val drawable = requireContext().getDrawable(R.mipmap.pa)!!
        val size = SizeUtils.dp2px(15F)
        drawable.setBounds(Rect(0, 0, size, size))
        // The span covers index 0 only, so the leading "@" is drawn as the 15 dp icon and the rest
        // of the string stays as text.
        spannableString.setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mViewBinding.tvTip.setText(spannableString)
        // Starts the tip cycle: hidden after 4 s, then scheduleTipHide shows it again every 120 s
        // for 4 s (shown at 124 s, hidden at 128 s, shown at 244 s, and so on).
        mViewBinding.tvTip.postDelayed(hideTipAndScheduleNextTask, 4000)
        mViewBinding.btnFollow.setOnSingleClickListener {
            // The peer is whichever side of the call is not the current user; a missing peer
            // leaves the tap without effect.
            val toUser = if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id) {
                callPickUpBean.data?.toUser
            } else {
                callPickUpBean.data?.fromUser
            }
            if (toUser == null) return@setOnSingleClickListener
            videoCallVM.follow(toUser.id.toString())

        }
        // The button hides only when the follow succeeds, while the server message is toasted on
        // success and failure alike.
        videoCallVM.mFollowLiveData.observe(this) {
            if (it.isSuccess) {
                mViewBinding.btnFollow.isVisible = false
            }
            ToastUtils.showShort(it.msg)
        }
        commonVM.giftLiveData.observe(this) {
            // An empty recommend list leaves the adapter's current items untouched rather than
            // clearing the row.
            if (it.recommendList.isNotEmpty()) {
                giftAdapter.updateItems(it.recommendList)
            }
        }
        mViewBinding.tvSend.setOnSingleClickListener(this)
        // A gift request from the other side is parsed and kept in selectedGift; when its data is
        // null, selectedGift is cleared and the request panel is left as it was.
        LiveDataBus.with<String>("NIM/gift/askFor", String::class.java).observe(this) {
            val wsGiftBean = JsonUtil.fromJson(it, WsGiftBean::class.java)
            selectedGift = wsGiftBean?.data
            selectedGift?.let { g ->
                mViewBinding.clAskForGift.visibility = View.VISIBLE
                mViewBinding.tvGiftName.text = g.name
                mViewBinding.tvGiftPrice.text = "${g.value} coins"
                ImageLoader2.load(requireContext(), g.icon, mViewBinding.ivGift)
            }

        }
    }

    /**
     * Reached after presenter.refreshWallet in onResume; a missing gold value shows as 0, and
     * nothing happens while giftDialog is still null.
     */
    override fun onWalletLoaded(response: String) {
        val walletBean = JsonUtil.fromJson(response, MyWalletBean::class.java)
        giftDialog?.setCount(walletBean.data?.wallet?.gold ?: 0L)
    }

    /**
     * bindCallInfo must run before the room login, since it sets callDuration, which the CONNECTED
     * callback passes to startCallTimer.
     */
    override fun initData() {
        bindCallInfo()
        initEngineAndUser()
        //加载礼物列表
        commonVM.getGiftList()
    }

    private fun initEngineAndUser() {
        // A local engine is used here; the engine field stays unset until startLocalPreview runs.
        val engine = ZegoEffectsUtils.getEngine()

        // 初始化并登录房间
        try {
            ZegoEngineUtils.loginRoom(
                context,
                engine,
                callPickUpBean.data?.call?.roomId,
                callPickUpBean.data?.token,
                true,
                eventHandler
            )
        } catch (e: NullPointerException) {
            // The NullPointerException is rethrown as a RuntimeException whose message holds the
            // call data as JSON plus the original stack trace, so a crash report shows which call
            // fields were present.
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            val string = JsonUtil.toJson(callPickUpBean.data?.call)
            throw RuntimeException("$string $sw")
        }
        // 免费通话超时处理
        var remainingFreeSeconds = callPickUpBean.data?.call?.freeDuration ?: 0L
        // With a free duration of 30, the interval emits 30 ticks and completes after 30 s, and
        // the completion handler hides the clarity tips; a zero or missing duration never shows
        // them.
        if (remainingFreeSeconds > 0) {
            mViewBinding.tvVideoCallClarityTips.visibility = View.VISIBLE
            val freeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(remainingFreeSeconds)
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe {
                    DebugLog.d("freeDuration", remainingFreeSeconds.toString())
                }
                .subscribe(
                    { remainingFreeSeconds-- },
                    { e -> e.printStackTrace() },
                    { mViewBinding.tvVideoCallClarityTips.visibility = View.GONE }
                )
            // The subscription's lifetime is handed to the presenter; the local val is separate
            // from the freeDisposable field that stopFreeTimer disposes.
            presenter.addSubscription(freeDisposable)
        }
        isMicMuted = engine.isMicrophoneMuted
    }

    private fun bindCallInfo() {
        // Same peer choice as the follow button: when the current user started the call, the other
        // side is toUser.
        val toUser = if (callPickUpBean.data?.fromUser?.id == MyApplication.getCurrentUser().id) {
            callPickUpBean.data?.toUser
        } else {
            callPickUpBean.data?.fromUser
        }
        ImageLoader2.loadWithPlaceholder(
            requireContext(),
            toUser?.avatar,
            mViewBinding.ivAvatar,
            R.mipmap.cr
        )
        mViewBinding.tvNickname.text = toUser?.nickname
        toUser?.getRegionIv(context as FragmentActivity)?.let {
            mViewBinding.ivRegion.setImageResource(it)
        }
        callDuration = callPickUpBean.data?.call?.duration ?: 0L
        // The follow button shows for any liked value other than 1, including a missing peer or a
        // null value.
        mViewBinding.btnFollow.isVisible = toUser?.liked != 1
        mViewBinding.tvDuration.text = TimeUtils.formatDuration(callDuration)
    }

    private val zegoCustomCommandAdapter by lazy {
        ZegoCustomCommandAdapter()
    }

    override fun setListeners(view: View) {
        svgaQueuePlayer = SvgaQueuePlayer(context, mViewBinding.svgaGift)
        // Must run before any gift animation can play, as svgaQueuePlayer is only created here.
        svgaQueuePlayer!!.initPlayer(false)

        mViewBinding.btnStop.setOnClickListener(this)
        mViewBinding.btnGift.setOnClickListener(this)
        mViewBinding.tvPlayView.setOnClickListener(this)
        mViewBinding.btnChat.setOnClickListener(this)
        mViewBinding.flMessage.setOnClickListener(this)
        mViewBinding.btnCamera.setOnClickListener(this)
        mViewBinding.btnCameraSwitch.setOnClickListener(this)
        mViewBinding.iBtnVideoCallMsgSend.setOnClickListener(this)
        mViewBinding.iBtnVideoCallAutoTran.setOnClickListener(this)
        // 消息输入框监听
        mViewBinding.editVideoCallMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keeps the send button disabled while the input is empty, so the send click
                // branch only sees text to send.
                mViewBinding.iBtnVideoCallMsgSend.isEnabled =
                    StringUtils.isNotEmpty(s?.toString())
            }
        })
        ViewTouchUtils.setupInput(mViewBinding.editVideoCallMsg)
        // 设置消息输入框的回车发送
        mViewBinding.editVideoCallMsg.setOnEditorActionListener { v, actionId, event ->
            val msg = v?.text.toString()
            // Returning false for empty input lets the editor's default action handling go on
            // instead of consuming the key.
            if (StringUtils.isEmpty(msg)) return@setOnEditorActionListener false
            sendMessage(msg)
            // The field is cleared right away, before sendMessage's callback reports whether the
            // room command went out.
            mViewBinding.editVideoCallMsg.setText("")
            return@setOnEditorActionListener true
        }

        mViewBinding.rvGift.adapter = giftAdapter
        mViewBinding.rvGift.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.HORIZONTAL,
            false
        )
        mViewBinding.rvGift.addItemDecoration(
            ListDividerDecoration()
                .setEdgeSpacingDp(12F)
        )
        // A tap on a recommended gift sends one unit at once through sendGift, without opening the
        // gift dialog.
        giftAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<GiftPriceBinding, GiftBean> {
            override fun onClick(view: View, data: GiftBean, position: Int, binding: GiftPriceBinding) {
                sendGift(data)
            }
        })
        initImmersionBar()
    }

    private fun initImmersionBar() {
        // The keyboard listener restores the bottom controls and hides the input row when the
        // keyboard closes; the input row itself is shown by the click branches before the keyboard
        // opens.
        ImmersionBar.with(context as FragmentActivity).fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR)
            .keyboardEnable(true).setOnKeyboardListener { isPopup: Boolean, keyboardHeight: Int ->
                // isPopup: 键盘是否弹出
                // keyboardHeight: 键盘高度（px）
                if (!isPopup) {
                    mViewBinding.llVideoCallInput.visibility = View.GONE
                    mViewBinding.bottomGroup.visibility = View.VISIBLE
                    mViewBinding.ivMessage.setImageResource(R.mipmap.de)
                } else {
                    mViewBinding.bottomGroup.visibility = View.GONE
                    mViewBinding.ivMessage.setImageResource(R.mipmap.df)
                }
            }
    }

    /**
     * First step of the tip cycle, posted once from initViews; later cycles run through
     * showTipAndRestart.
     */
    private val hideTipAndScheduleNextTask = Runnable {
        mViewBinding.tvTip.isVisible = false
        scheduleTipHide()
    }

    /**
     * Each call posts both a hide in 4 s and a show in 120 s, so showTipAndRestart and this method
     * keep rescheduling each other until onDestroyView removes the callbacks.
     */
    private fun scheduleTipHide() {
        mViewBinding.tvTip.postDelayed(hideTip, 4000)
        mViewBinding.tvTip.postDelayed(showTipAndRestart, 120000)
    }

    private val showTipAndRestart = Runnable {
        mViewBinding.tvTip.isVisible = true
        scheduleTipHide()
    }
    private val hideTip = Runnable {
        mViewBinding.tvTip.isVisible = false
    }

    /**
     * Every callback except onRemoteCameraStateUpdate first drops events whose roomID differs from
     * this call's room.
     */
    private val eventHandler: IZegoEventHandler = object : IZegoEventHandler() {

        override fun onRoomStateUpdate(
            roomID: String?,
            state: ZegoRoomState?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            if (roomID != callPickUpBean.data?.call?.roomId) return
            roomState = state
            // A null state throws here; roomState keeps the latest state before the branch runs.
            when (state!!) {
                ZegoRoomState.CONNECTED -> {
                    try {
                        // 登录成功，开始推流
                        callPickUpBean.data?.call?.roomId?.let {
                            // The local stream goes up only once the room login is confirmed,
                            // since publishStream needs the connected room.
                            publishStream(ZegoEffectsUtils.getEngine(), it)
                        }
                        // The first tick comes after one second, then one tick every second, and
                        // each tick adds one to callDuration.
                        startCallTimer(callDuration)
                        mViewBinding.loading.isVisible = false
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        mViewBinding.loading.isVisible = false
                    }
                }

                ZegoRoomState.CONNECTING -> {
                    mViewBinding.loading.isVisible = true
                    // Sets up the local views while the login is in progress, so the preview is
                    // showing before the room connects.
                    updateVideoViews(ZegoEffectsUtils.getEngine())
                }

                ZegoRoomState.DISCONNECTED -> {
                    // Losing the room connection ends the call through the same end event that the
                    // peer leaving posts.
                    EventBus.post(
                        Event<Any>(
                            "conversation_type",
                            "end",
                            mapOf("reason" to "ZegoRoomState.DISCONNECTED")
                        )
                    )
                }

                else -> {}
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            if (roomID != callPickUpBean.data?.call?.roomId) return
            if (updateType == ZegoUpdateType.ADD && streamList != null && streamList.size > 0) {
                for (zegoStream in streamList) {
                    DebugLog.d(
                        "onRoomStreamUpdate",
                        "streamID" + zegoStream.streamID + " userID=" + zegoStream.user.userID
                    )
                    val currentCall = callPickUpBean.data?.call
                    // Zego user ids take the form "eve" plus the app user id, so a peer with id
                    // 1234 is matched as "eve1234"; a missing id becomes 0.
                    val toUser = if (currentCall?.fromUserId == MyApplication.getCurrentUser().id) {
                        callPickUpBean.data?.call?.toUserId ?: 0L
                    } else {
                        callPickUpBean.data?.call?.fromUserId ?: 0L
                    }
                    if (zegoStream.user.userID == "eve$toUser") {
                        // Stored so the view swap branch of onClick can replay the same stream
                        // into the other TextureView.
                        streamId = zegoStream.streamID
                        startPlayingStream(streamId, engine, mViewBinding.fullVideo)
                    }

                }
            }
        }

        override fun onRoomUserUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            userList: ArrayList<ZegoUser>?
        ) {
            // Only removals matter here: when the peer's Zego user leaves the room, an end event
            // is posted for the call.
            if (updateType === ZegoUpdateType.DELETE && userList != null) {
                if (roomID != callPickUpBean.data?.call?.roomId) return
                val currentCall = callPickUpBean.data?.call
                val toUser = if (currentCall?.fromUserId == MyApplication.getCurrentUser().id) {
                    callPickUpBean.data?.call?.toUserId ?: 0L
                } else {
                    callPickUpBean.data?.call?.fromUserId ?: 0L
                }
                for (zegoUser in userList) {
                    if (zegoUser.userID == "eve$toUser") {
                        EventBus.post(
                            Event<Any>(
                                "conversation_type",
                                "end",
                                mapOf("reason" to "onRoomUserUpdate")
                            )
                        )
                    }
                }
            }
        }

        override fun onIMRecvCustomCommand(
            roomID: String?,
            fromUser: ZegoUser?,
            command: String?
        ) {
            if (roomID != callPickUpBean.data?.call?.roomId) return
            // 處理收到的消息命令
            if (StringUtils.isNotEmpty(command)) {
                // Incoming commands are shown as In entries; empty commands are ignored.
                val zegoCustomCommandBean =
                    ZegoCustomCommandBean(command ?: "", null, MsgDirectionEnum.In)
                appendCustomCommand(zegoCustomCommandBean)
            }
        }

        // With swapped views the remote video lives in tvPlayView; during picture-in-picture its
        // wanted visibility is only recorded in playViewVisibility and applied when the mode ends.
        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            if (state == ZegoRemoteDeviceState.OPEN) {
                if (isVideoSwapped) {
                    if (!isInPictureInPicture()) {
                        mViewBinding.tvPlayView.visibility = View.VISIBLE
                    } else {
                        playViewVisibility = View.VISIBLE
                    }
                } else {
                    mViewBinding.fullVideo.visibility = View.VISIBLE
                }
            } else {
                if (isVideoSwapped) {
                    if (!isInPictureInPicture()) {
                        mViewBinding.tvPlayView.visibility = View.INVISIBLE
                    } else {
                        playViewVisibility = View.INVISIBLE
                    }
                } else {
                    mViewBinding.fullVideo.visibility = View.INVISIBLE
                }
            }
        }


    }

    /**
     * Sets up the message list on first use, seeding the adapter with the first entry, and appends
     * afterwards.
     */
    private fun appendCustomCommand(zegoCustomCommandBean: ZegoCustomCommandBean) {
        if (mViewBinding.msgRecyclerView.layoutManager == null) {
            mViewBinding.msgRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (mViewBinding.msgRecyclerView.adapter == null) {
            mViewBinding.msgRecyclerView.adapter = zegoCustomCommandAdapter
            val list = ArrayList<ZegoCustomCommandBean>()
            list.add(zegoCustomCommandBean)
            zegoCustomCommandAdapter.setNewData(list)
        } else {
            // 最多保留 5 条消息，超出时移除最早的一条
            if (zegoCustomCommandAdapter.data.size >= 5) {
                zegoCustomCommandAdapter.remove(0)
            }
            zegoCustomCommandAdapter.addData(zegoCustomCommandBean)
        }
    }

    fun publishStream(engine: ZegoExpressEngine, roomId: String) {
        // The published stream id joins room and user id, e.g. room "r1" and user 42 give "r1_42".
        val streamID =
            roomId + "_" + MyApplication.getCurrentUser().id
        engine.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE);
        engine.startPublishingStream(streamID)

        // The microphone is unmuted once publishing has started, whatever state it had before.
        engine.muteMicrophone(false)
    }

    private var streamId: String? = null

    /**
     * 更新视频视图的布局和显示状态
     * @param engine 视频引擎
     */
    private fun updateVideoViews(engine: ZegoExpressEngine) {
        // With the camera off, the view that holds the remote video stays visible and the other
        // one is hidden; the preview is stopped and the camera disabled.
        if (isCameraOff) {
            if (isVideoSwapped) {
                mViewBinding.fullVideo.visibility = View.INVISIBLE
                mViewBinding.tvPlayView.visibility = View.VISIBLE
            } else {
                mViewBinding.fullVideo.visibility = View.VISIBLE
                mViewBinding.tvPlayView.visibility = View.INVISIBLE
            }
            //关闭本地摄像头
            ZegoEffectsUtils.getEngine().stopPreview()
            ZegoEffectsUtils.getEngine().enableCamera(false)
        } else {
            mViewBinding.fullVideo.visibility = View.VISIBLE
            mViewBinding.tvPlayView.visibility = View.VISIBLE
            // With the camera on, the preview goes to whichever view is not showing the remote
            // video.
            if (isVideoSwapped) {
                startLocalPreview(engine, mViewBinding.fullVideo)
            } else {
                startLocalPreview(engine, mViewBinding.tvPlayView)
            }
            ZegoEffectsUtils.getEngine().enableCamera(true)
        }
    }

    private val giftAdapter = GiftAdapter()


    private fun sendGift(newGift: GiftBean?) {
        val id = newGift?.id
        // Ids null, -1 and 0 are treated as no gift chosen: a toast is shown and no request is
        // made.
        if (id == null || id == -1 || id == 0) {
            ToastUtils2.showToast(context, R.string.vw)
            return
        }
        // Sends a count of 1 for the current call id, or 0 when the call has none; the last
        // argument is 0 where the gift dialog passes its appPay value.
        presenter.sendGift(
            activity,
            id,
            1,
            callPickUpBean.data?.call?.id ?: 0L,
            0
        )
    }

    private var selectedGift: GiftBean? = null
    private var popupWindow: PopupWindow? = null
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_stop -> {
                // Ending the call goes through a confirmation dialog; only its right button runs
                // EndCallClickHandler.
                TwoButtonDialog.Builder().setContent(getString(R.string.pz))
                    .setLeft(getString(R.string.qe))
                    .setRight(getString(R.string.a1), EndCallClickHandler).build()
                    .show(childFragmentManager)
            }

            R.id.btn_gift -> {
                // The first tap loads the gift list, and the dialog then appears from
                // showGiftDialog; later taps show the existing dialog.
                if (giftDialog == null) {
                    presenter.loadGiftList()
                } else {
                    giftDialog?.show()
                }

            }

            R.id.g2 -> {
                // The icon is picked from the state before the toggle, then updateVideoViews
                // applies the new camera state.
                if (isCameraOff) {
                    mViewBinding.ivCamera.setImageResource(R.mipmap.p4)
                } else {
                    mViewBinding.ivCamera.setImageResource(R.mipmap.p3)
                }
                isCameraOff = !isCameraOff
                updateVideoViews(ZegoEffectsUtils.getEngine())
            }

            R.id.o_ -> {
                mViewBinding.llVideoCallInput.visibility = View.VISIBLE
                ViewTouchUtils.showKeyboard(activity, mViewBinding.editVideoCallMsg)
            }

            R.id.g3 -> {
                // switchCamera starts as true, so the first tap turns it to false and calls
                // useFrontCamera(false).
                switchCamera = !switchCamera
                ZegoEffectsUtils.getEngine().useFrontCamera(switchCamera)
            }

            R.id.g5 -> {
                mViewBinding.llVideoCallInput.visibility = View.VISIBLE
                ViewTouchUtils.showKeyboard(activity, mViewBinding.editVideoCallMsg)
            }

            R.id.ps -> {
                // translateEnabled is set to the inverse of the selected state, so a selected
                // button turns translation off, with a matching toast.
                mViewBinding.iBtnVideoCallAutoTran.isSelected =
                    !mViewBinding.iBtnVideoCallAutoTran.isSelected
                zegoCustomCommandAdapter.translateEnabled = !mViewBinding.iBtnVideoCallAutoTran.isSelected
                if (!mViewBinding.iBtnVideoCallAutoTran.isSelected) {
                    ToastUtils2.showToast(context, R.string.q9)
                } else {
                    ToastUtils2.showToast(context, R.string.q8)
                }
            }

            R.id.agi -> {
                // Swapping waits until a peer stream has been found, since streamId is needed to
                // replay it.
                if (StringUtils.isEmpty(streamId)) {
                    return
                }
                isVideoSwapped = !isVideoSwapped
                if (isVideoSwapped) {
                    // A visible fullVideo is taken to mean the remote camera is on, so the remote
                    // stream moves to tvPlayView; otherwise the small view is hidden.
                    if (mViewBinding.fullVideo.visibility == View.VISIBLE) {
                        mViewBinding.tvPlayView.visibility = View.VISIBLE
                        startPlayingStream(streamId, ZegoEffectsUtils.getEngine(), mViewBinding.tvPlayView)
                    } else {
                        mViewBinding.tvPlayView.visibility = View.GONE
                    }

                    startLocalPreview(ZegoEffectsUtils.getEngine(), mViewBinding.fullVideo)
                } else {
                    // On swapping back with the camera off, the small view is hidden and fullVideo
                    // shown for the remote stream.
                    if (!isCameraOff) {
                        startLocalPreview(ZegoEffectsUtils.getEngine(), mViewBinding.tvPlayView)
                    } else {
                        mViewBinding.tvPlayView.visibility = View.INVISIBLE
                        mViewBinding.fullVideo.visibility = View.VISIBLE
                    }
                    startPlayingStream(streamId, ZegoEffectsUtils.getEngine(), mViewBinding.fullVideo)
                }
            }

            R.id.pt -> {
                val msg = mViewBinding.editVideoCallMsg.text.toString()
                if (StringUtils.isNotEmpty(msg)) {
                    sendMessage(msg)
                }
            }

            R.id.ahv -> {
                // Sends the gift the peer asked for and clears it, so a second tap without a new
                // request finds null and gets the no-gift toast.
                sendGift(selectedGift)
                mViewBinding.clAskForGift.visibility = View.GONE
                selectedGift = null
            }
        }
    }

    private fun startPlayingStream(streamID: String?, engine: ZegoExpressEngine?, view: TextureView?) {

        val playCanvas = ZegoCanvas(view)
        playCanvas.viewMode = viewMode;
        playCanvas.backgroundColor = Color.parseColor("#80FF9BAC")
        val config = ZegoPlayerConfig()
        // ONLY_RTC plays the stream over the real-time path only; the canvas uses the same view
        // mode and background as the local preview.
        config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
        engine?.startPlayingStream(streamID, playCanvas, config)
    }

    /**
     * 开始本地视频预览
     * @param engine 视频引擎
     */
    private fun startLocalPreview(engine: ZegoExpressEngine, view: TextureView?) {
        // Keeps the engine for later onRoomStreamUpdate playback, and the camera follows
        // isCameraOff after the preview starts.
        this.engine = engine
        view?.visibility = View.VISIBLE
        val startPreview = ZegoCanvas(view)
        startPreview.viewMode = viewMode;
        startPreview.backgroundColor = Color.parseColor("#80FF9BAC")
        engine.startPreview(startPreview)
        engine.enableCamera(!isCameraOff)
    }

    /**
     * 发送消息到房间
     * @param msg 要发送的消息
     */
    private fun sendMessage(msg: String) {
        ZegoEffectsUtils.getEngine()
            .sendCustomCommand(callPickUpBean.data?.call?.roomId, msg, null) { errorCode ->
                if (errorCode == 0) {
                    val zegoCommandBean = ZegoCustomCommandBean(msg, null, MsgDirectionEnum.Out)
                    appendCustomCommand(zegoCommandBean)
                    mViewBinding.editVideoCallMsg.setText("")
                    ViewTouchUtils.hideKeyboard(activity)
                } else {
                    ToastUtils2.showToast(context, R.string.rd)
                }
            }
    }

    private var roomState: ZegoRoomState? = null
    override fun onResume() {
        super.onResume()
        // Refreshes the coin balance on every resume; the result arrives in onWalletLoaded.
        presenter.refreshWallet()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The tip runnables touch mViewBinding, so all three are removed before the view goes
        // away, or they would keep rescheduling each other.
        mViewBinding.tvTip.removeCallbacks(hideTipAndScheduleNextTask)
        mViewBinding.tvTip.removeCallbacks(showTipAndRestart)
        mViewBinding.tvTip.removeCallbacks(hideTip)
        giftDialog?.dismiss()
        bottomDialog?.dismiss()
        popupWindow?.dismiss()
        ViewTouchUtils.hideKeyboard(activity)
        // The handler is unregistered before logging out of the room.
        ZegoRoomCallback.INSTANCE.removeEventHandler(eventHandler)
        ZegoEffectsUtils.getEngine().logoutRoom()
    }

    override fun onDestroy() {
        // The call timer is kept until the fragment is destroyed, not just its view.
        stopCallTimer()
        stopFreeTimer()
        super.onDestroy()
    }

    private var switchCamera = true
    private val viewMode = ZegoViewMode.ASPECT_FILL

    /**
     * 开始通话计时器
     * @param initialSeconds 计时起始秒数
     */
    private fun startCallTimer(initialSeconds: Long) {
        // Disposing any earlier timer first means a repeated CONNECTED state does not run two
        // timers; as callDuration is passed in, a reconnect at 90 s carries on at 91.
        stopCallTimer()
        callDuration = initialSeconds
        callTimerDisposable =
            Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    callDuration++
                    mViewBinding.tvDuration.text = TimeUtils.formatDuration(callDuration)
                }
    }

    /**
     * 停止通话计时器
     */
    private fun stopCallTimer() {
        callTimerDisposable?.dispose()
        callTimerDisposable = null
    }

    private fun stopFreeTimer() {
        freeDisposable?.dispose()
        freeDisposable = null
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // In picture-in-picture the gift views and the small video are hidden; on leaving it,
        // tvPlayView gets back the visibility recorded while the mode was active.
        inPictureInPicture = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            setGiftViewsVisibility(View.GONE)
            mViewBinding.tvPlayView.visibility = View.INVISIBLE
        } else {
            setGiftViewsVisibility(View.VISIBLE)
            mViewBinding.tvPlayView.visibility = playViewVisibility
        }
    }

    private var inPictureInPicture = false

    fun isInPictureInPicture(): Boolean {
        return inPictureInPicture
    }

    /**
     * 0 equals View.VISIBLE, so the small view reappears after picture-in-picture unless a camera
     * update recorded another value.
     */
    private var playViewVisibility: Int = 0
    private var svgaQueuePlayer: SvgaQueuePlayer? = null
    private var bottomDialog: TipDialog? = null
    private fun setGiftViewsVisibility(visibility: Int) {
        mViewBinding.btnGift.visibility = visibility
        mViewBinding.vfConversationGift.visibility = visibility
        mViewBinding.svgaGift.visibility = visibility
    }


    override fun showGiftDialog(isSuccess: Boolean, map: Map<String, String?>) {
        if (isSuccess) {
            // Gift list and wallet are both required; when either is empty the method returns
            // without showing anything.
            val resultStrGiftList = map[ApiPaths.giftList]
            val resultStrExtra = map[ApiPaths.giftExtra]
            val resultStrWallet = map[ApiPaths.wallet]

            if (StringUtils.isEmpty(resultStrGiftList)) {
                return
            }
            if (StringUtils.isEmpty(resultStrWallet)) {
                return
            }
            val giftListBean = JsonUtil.fromJson(resultStrGiftList, GiftListBean::class.java)
            val walletBean = JsonUtil.fromJson(resultStrWallet, MyWalletBean::class.java)
            // The dialog shows the wallet gold as text from the wallet result loaded together with
            // the list.
            giftDialog =
                GiftDialog(
                    context as FragmentActivity,
                    giftListBean,
                    null,
                    walletBean.data?.wallet?.gold.toString()
                )
            giftDialog!!
                .setGiftSelectListener { giftCount, giftId, appPay ->
                    if (giftId == -1) {
                        ToastUtils2.showToast(context, R.string.vw)
                        return@setGiftSelectListener
                    }
                    presenter.sendGift(
                        activity,
                        giftId,
                        giftCount,
                        callPickUpBean.data?.call?.id ?: 0L,
                        appPay
                    )
                }
            giftDialog!!.show()
        } else {
            ToastUtils2.showToast(context, R.string.ro)
        }
    }

    override fun onGiftSent(resultStr: String) {
        val gift = JsonUtil.fromJson(resultStr, GiftSendBackBean::class.java)
        // The new gold balance from the send result updates the open dialog, defaulting to 0 when
        // missing.
        giftDialog
            ?.setCount(gift.data?.gold ?: 0L)
        ToastUtils2.showToast(context, R.string.w2)
    }

}
