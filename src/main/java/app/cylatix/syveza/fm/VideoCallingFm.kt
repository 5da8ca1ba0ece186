/*
 * Runs the in-call screen of a one-to-one video call. It previews the local camera, plays the
 * anchor's remote stream and publishes the local stream through the Zego engine, and it counts
 * call time once the first frame is rendered. Gifts can be sent from an inline list, a gift dialog
 * or an incoming gift request. Each successful send adds the gift to a queue, and the queue shows
 * one timed notice at a time. Text messages travel as custom room commands into a short message
 * list. All server work goes through the activity-scoped VideoCallVM, and onDestroyView releases
 * the timers, listeners and streams that onViewReady and onViewBound set up.
 */
package app.cylatix.syveza.fm

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GiftAdapter
import app.syveza.core.DateUtils as DurationUtils
import app.syveza.core.SvgaQueuePlayer
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.vm.VideoCallVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.image.ImageLoader
import rxutil.RxSchedulers
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.GiftNoticeItemBinding
import app.ui.binding.GiftPriceBinding
import app.ui.binding.VideoCallBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.WsGiftBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter
import com.syveza.app.mvp.view.dialog.GiftDialog
import com.syveza.app.zego.ZegoEffectsUtils
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import fragment.BaseViewBindingFragment
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoTrafficControlFocusOnMode
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoPlayerConfig
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import util.JsonUtil
import util.ResourceUtil
import util.RxObserver as SimpleObserver
import utils.StringUtils

class VideoCallingFm : BaseViewBindingFragment<VideoCallBinding>(), View.OnClickListener {
    /**
     * When true, the local preview is drawn on fullVideo and the remote stream on tvPlayView; when
     * false, the two views are swapped. Both toggleVideoView and the camera button read this flag.
     */
    private var fullVideoMode: Boolean = false

    private var svgaPlayer: SvgaQueuePlayer? = null
    private var giftDialog: GiftDialog? = null
    private var pendingGift: GiftBean? = null
    /**
     * Call time in seconds, shown by tvDuration. It starts from the recorded duration and grows by
     * one on each timer tick.
     */
    private var callDuration: Long = 0
    private var timerDisposable: Disposable? = null
    /**
     * Holds the three-second timer of the gift notice on screen. While it is set and not disposed,
     * enqueueGift queues new gifts instead of showing them.
     */
    private var giftDisposable: Disposable? = null

    /**
     * Scoped to the activity's ViewModelStore, so this fragment shares one VideoCallVM instance
     * with anything else in the same activity that uses that store.
     */
    private val viewModel: VideoCallVM by createViewModelLazy(
        VideoCallVM::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Mirrors the state last passed to enableCamera. The camera button and toggleVideoView use it
     * to decide which video view to hide.
     */
    private var cameraEnabled = true
    private var frontCamera = true

    // Gifts waiting until the currently shown gift notice has finished
    private val giftQueue = ArrayList<GiftSendBackBean.DataBean>()

    /**
     * Backs the horizontal recommended-gift row. One tap there sends one unit of that gift
     * straight away.
     */
    private val giftAdapter = GiftAdapter()

    private val commandAdapter: ZegoCustomCommandAdapter by lazy {
        ZegoCustomCommandAdapter()
    }

    // The tip is hidden and shown again periodically
    private val hideTipRunnable = Runnable {
        // After the first hide, postHideTip schedules a repeat hide after 4 s and a reshow after
        // 120 s. The tip then alternates between about 4 s visible and 120 s hidden until
        // onDestroyView removes the callbacks.
        binding.tvTip.visibility = View.GONE
        this@VideoCallingFm.postHideTip()
    }

    /**
     * Shows the tip again and restarts the same hide and reshow schedule, which keeps the cycle
     * going.
     */
    private val showTipRunnable = Runnable {
        binding.tvTip.visibility = View.VISIBLE
        this@VideoCallingFm.postHideTip()
    }

    /**
     * Only hides the tip and schedules nothing further, so it cannot restart the cycle itself.
     */
    private val hideTipLaterRunnable = Runnable { binding.tvTip.visibility = View.GONE }

    override fun onViewInitialized(view: View) {
        super.onViewInitialized(view)
        // Requests the recommended gift list early; the result fills giftAdapter through
        // observeLiveGiftResult in onViewBound.
        viewModel.getLiveGiftList()
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Exposes the current call on the application object for code outside this fragment.
        // onDestroyView sets it back to null.
        MyApplication.instance.callEntity = viewModel.callEntity
        svgaPlayer = SvgaQueuePlayer(context, binding.svgaGift)
        svgaPlayer!!.initPlayer(false)
        // Local preview starts on the small view and the anchor stream on the full view, matching
        // fullVideoMode's initial false.
        startPreview3(binding.tvPlayView)
        startPlayingStream(binding.fullVideo)
        startPublishingStream()

        // The leading "@" is a placeholder character that the ImageSpan below replaces with a 15
        // dp icon, so the span covers only index 0 to 1.
        val text = "@" + getString(R.string.ik)
        val span = SpannableString(text)
        val drawable = requireContext().getDrawable(R.mipmap.pa)!!
        val size = SizeUtils.dp2px(15f)
        drawable.bounds = Rect(0, 0, size, size)
        val imageSpan = ImageSpan(drawable)
        span.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.text = span
        // First step of the tip cycle: the tip is visible for 4 s before hideTipRunnable runs.
        binding.tvTip.postDelayed(hideTipRunnable, 4000)

        val anchor = viewModel.callEntity?.anchorUser
        ImageLoader2.loadImageWithPlaceholder(requireContext(), anchor?.avatar, binding.ivAvatar, R.mipmap.cr)
        binding.tvNickname.text = anchor?.nickname
        anchor?.let { binding.ivRegion.setImageResource(it.getRegionIv(context as FragmentActivity)) }

        // A call entered with a recorded duration resumes counting from it. Without one, the count
        // starts at 0.
        callDuration = viewModel.callEntity?.eveRecord?.duration?.toLong() ?: 0L
        // The follow button is hidden only when liked equals 1. Any other value, or a missing
        // anchor, leaves it visible.
        binding.btnFollow.visibility = if (anchor?.liked == 1) View.GONE else View.VISIBLE
        binding.tvDuration.text = DurationUtils.formatDuration(callDuration)
        binding.rvGift.adapter = giftAdapter
        binding.rvGift.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvGift.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(12f))
        giftAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<GiftPriceBinding, GiftBean> {
            override fun onClick(view: View, data: GiftBean, position: Int, binding: GiftPriceBinding) {
                viewModel.sendGift(data.id.toString(), 1, "0")
            }
        })

        // The callback receives the keyboard height in pixels. A height of 0 means the keyboard
        // closed, so the input bar is hidden and the bottom buttons come back. Otherwise the
        // bottom buttons are hidden while the keyboard is up.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { bottom ->
            if (bottom == 0) {
                binding.llVideoCallInput.visibility = View.GONE
                binding.bottomGroup.visibility = View.VISIBLE
                binding.ivMessage.setImageResource(R.mipmap.de)
            } else {
                binding.bottomGroup.visibility = View.GONE
                binding.ivMessage.setImageResource(R.mipmap.df)
            }
            // The input bar's bottom margin is set to the keyboard height so the bar sits just
            // above the keyboard, and to 0 when the keyboard closes.
            val lp = binding.llVideoCallInput.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = bottom
        }

        // Hang-up needs confirmation; viewModel.hangUp runs only from the dialog's right button,
        // after the dialog is dismissed.
        setOnSingleClickListener(binding.btnStop, {
            TwoButtonDialog.Builder()
                .setContent(getString(R.string.pz))
                .setTitle(getString(R.string.qe))
                .setRight(getString(R.string.a1)) { dialog ->
                    dialog.dismiss()
                    viewModel.hangUp()
                }
                .build()
                .show(childFragmentManager)
        })

        // Hides whichever view currently carries the local preview. The full view is set GONE,
        // while the small view is only set INVISIBLE and keeps its space. The engine's camera is
        // then switched to match.
        setOnSingleClickListener(binding.btnCamera, {
            cameraEnabled = !cameraEnabled
            if (cameraEnabled) {
                if (fullVideoMode) {
                    binding.fullVideo.visibility = View.VISIBLE
                } else {
                    binding.tvPlayView.visibility = View.VISIBLE
                }
                binding.ivCamera.setBackgroundResource(R.mipmap.p4)
            } else {
                if (fullVideoMode) {
                    binding.fullVideo.visibility = View.GONE
                } else {
                    binding.tvPlayView.visibility = View.INVISIBLE
                }
                binding.ivCamera.setBackgroundResource(R.mipmap.p3)
            }
            ZegoExpressEngine.getEngine().enableCamera(cameraEnabled)
        })

        // Flips between the front and rear cameras. frontCamera starts as true, so the first tap
        // selects the rear camera.
        setOnSingleClickListener(binding.btnCameraSwitch, {
            frontCamera = !frontCamera
            ZegoExpressEngine.getEngine().useFrontCamera(frontCamera)
        })

        setOnSingleClickListener(binding.btnFollow, {
            viewModel.follow(anchor?.id.toString())
        })

        // The first tap requests the gift list, and the dialog is built in the observeGiftList
        // callback. Later taps reuse that dialog without a new request.
        setOnSingleClickListener(binding.btnGift, {
            if (giftDialog == null) {
                viewModel.getGiftList()
            } else {
                giftDialog!!.show()
            }
        })

        setOnSingleClickListener(binding.btnChat, this)
        setOnSingleClickListener(binding.flMessage, this)
        setOnSingleClickListener(binding.tvPlayView, this)
        setOnSingleClickListener(binding.iBtnVideoCallAutoTran, this)
        setOnSingleClickListener(binding.iBtnVideoCallMsgSend, this)
        setOnSingleClickListener(binding.tvSend, this)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // The follow button is hidden only on success, but the server message is shown as a toast
        // in both cases.
        viewModel.mFollowLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                binding.btnFollow.visibility = View.GONE
            }
            ToastUtils.showShort(response.msg)
        }
        viewModel.observeLiveGiftResult(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                val recommendList = (response.data as VideoGiftEntity?)?.recommendList
                giftAdapter.updateItems(recommendList)
            }
        }

        // The call timer starts only once the first frame has been rendered, with a one-second
        // first tick. The loading overlay is removed at the same time.
        viewModel.observeFirstFrameRendered(viewLifecycleOwner) { value ->
            if (value) {
                startRecordTime(1)
                binding.loading.visibility = View.GONE
            }
        }

        viewModel.observeGiftList(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                val entity = GiftListBean().apply {
                    data = GiftListBean.DataBean().apply {
                        // The response's list is cast without checking its element type to the
                        // list type GiftDialog expects.
                        this.list = (response.data as ListResponse<*>?)?.list as MutableList<GiftListBean.DataBean.ListDTO?>?
                    }
                }
                giftDialog = GiftDialog(
                    context as FragmentActivity,
                    entity,
                    null,
                    "0"
                ).apply {
                    // A giftId of -1 means nothing is selected, so a toast is shown instead of
                    // sending.
                    setGiftSelectListener { itemType, giftId, giftCount ->
                        if (giftId != -1) {
                            viewModel.sendGift(giftId.toString(), itemType, giftCount.toString())
                        } else {
                            ToastUtils.showShort(R.string.vw)
                        }
                    }
                }
                giftDialog?.show()
                // Each new dialog is followed by a wallet request, whose gold value the wallet
                // observer writes into the dialog's balance.
                viewModel.getWallet()
            } else {
                ToastUtils.showShort(R.string.ro)
            }
        }

        viewModel.observeWallet(viewLifecycleOwner) { response ->
            giftDialog?.setCount(response.wallet?.gold ?: 0)
        }

        // On success, the dialog's balance is updated from the gold value returned by the send and
        // the gift joins the notice queue. Code 402 opens the recharge dialog instead, and any
        // other failure shows the server message.
        viewModel.observeSendGiftResult(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                val dataBean = response.data as GiftSendBackBean.DataBean?
                giftDialog?.setCount(dataBean?.gold ?: 0)
                response.data?.let { enqueueGift(it as GiftSendBackBean.DataBean) }
                ToastUtils.showShort(R.string.w2)
            } else if (response.code == 402) {
                RechargeDialogUtils.checkAndShowRechargeDialog(
                    requireContext(),
                    childFragmentManager,
                    1,
                    "VideoCallingFm-SendGift",
                    0,
                    null,
                    getString(R.string.cb)
                )
            } else {
                ToastUtils.showShort(response.msg)
            }
        }

        // This observer is registered without a lifecycle owner, so onDestroyView must remove it
        // explicitly.
        viewModel.observeImCommand(commandObserver)

        // A gift request arrives as JSON on the bus. The parsed gift is kept in pendingGift and
        // shown in the request panel until tvSend sends it.
        LiveDataBus.with("NIM/gift/askFor", String::class.java).observe(viewLifecycleOwner) { value ->
            val wsGiftBean = JsonUtil.fromJson(value, WsGiftBean::class.java)
            pendingGift = wsGiftBean?.data
            pendingGift?.let { gift ->
                binding.clAskForGift.visibility = View.VISIBLE
                binding.tvGiftName.text = gift.name
                binding.tvGiftPrice.text = "${gift.value} ${"coins"}"
                ImageLoader2.loadImage(requireContext(), gift.icon, binding.ivGift)
            }
        }
    }

    override fun onClick(v: View) {
        when {
            v == binding.tvSend -> {
                // Sends the requested gift, then hides the panel and clears pendingGift so the
                // same request is not sent twice.
                viewModel.sendGift(pendingGift?.id.toString(), 1, "0")
                binding.clAskForGift.visibility = View.GONE
                pendingGift = null
            }

            v == binding.flMessage || v == binding.btnChat -> {
                binding.llVideoCallInput.visibility = View.VISIBLE
                KeyboardUtils.showSoftInput(binding.editVideoCallMsg)
            }

            v == binding.iBtnVideoCallAutoTran -> {
                // The selected state is inverted on each tap. A selected button sets
                // translateEnabled to false, and an unselected one sets it to true.
                binding.iBtnVideoCallAutoTran.isSelected = !binding.iBtnVideoCallAutoTran.isSelected
                commandAdapter.translateEnabled = !binding.iBtnVideoCallAutoTran.isSelected
                if (!binding.iBtnVideoCallAutoTran.isSelected) {
                    ToastUtils.showShort(R.string.q9)
                } else {
                    ToastUtils.showShort(R.string.q8)
                }
            }

            v == binding.iBtnVideoCallMsgSend -> {
                val content = binding.editVideoCallMsg.text.toString()
                // An empty input is ignored. Any non-empty text, whitespace included, is sent as
                // is.
                if (content.isEmpty()) {
                    return
                }
                sendCustomCommand2(content)
            }

            // Tapping the small view swaps the local preview and the remote stream between the two
            // views.
            v == binding.tvPlayView -> {
                fullVideoMode = !fullVideoMode
                toggleVideoView()
            }
        }
    }

    /**
     * Teardown: it clears the shared call entity, removes the keyboard listener, stops both
     * timers, removes the command observer and pending tip callbacks, dismisses the gift dialog,
     * stops local preview, publishing and remote playback, and leaves the RTC room.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MyApplication.instance.callEntity = null
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        KeyboardUtils.fixSoftInputLeaks(requireActivity().window)
        stopRecordTime()
        cancelGiftTimer()
        viewModel.removeImCommandObserver(commandObserver)
        binding.tvTip.removeCallbacks(hideTipRunnable)
        binding.tvTip.removeCallbacks(showTipRunnable)
        binding.tvTip.removeCallbacks(hideTipLaterRunnable)
        giftDialog?.dismiss()

        ZegoEffectsUtils.getEngine().apply {
            stopPreview()
            stopPublishingStream()
            stopPlayingStream(viewModel.callEntity?.rtcInfo?.anchorStreamId)
        }

        viewModel.leaveRtcRoom()
    }

    private fun postHideTip() {
        binding.tvTip.postDelayed(hideTipLaterRunnable, 4000)
        binding.tvTip.postDelayed(showTipRunnable, 120000)
    }

    /**
     * Animated gifts, those whose animateType is not 0, also go to the SVGA queue player. For the
     * notice, a gift is shown at once only when the queue is empty and no notice timer is active.
     * Otherwise it is queued, which keeps notices in arrival order.
     */
    private fun enqueueGift(dataBean: GiftSendBackBean.DataBean) {
        if (dataBean.gift?.animateType != 0) {
            svgaPlayer?.enqueue(dataBean.gift?.animateResource)
        }
        if (giftQueue.size != 0) {
            giftQueue.add(dataBean)
        } else if (giftDisposable == null || giftDisposable!!.isDisposed) {
            showGift(dataBean)
        } else {
            giftQueue.add(dataBean)
        }
    }

    /**
     * Each incoming custom command becomes an incoming message row.
     */
    private val commandObserver = Observer<String> { command ->
        addMessage(ZegoCustomCommandBean(command, null, MsgDirectionEnum.In))
    }

    // Keeps at most five messages in the list
    private fun addMessage(message: ZegoCustomCommandBean) {
        // The layout manager and adapter are attached on the first message. That first message
        // seeds the adapter's data, and later ones are appended.
        if (binding.msgRecyclerView.layoutManager == null) {
            binding.msgRecyclerView.layoutManager = LinearLayoutManager(context)
        }
        if (binding.msgRecyclerView.adapter == null) {
            binding.msgRecyclerView.adapter = commandAdapter
            val list: MutableList<ZegoCustomCommandBean> = ArrayList()
            list.add(message)
            commandAdapter.setNewData(list)
        } else {
            // At five or more rows, the oldest row is removed before adding. For example, 5 rows
            // become 4 and then 5 again.
            if (commandAdapter.data.size >= 5) {
                commandAdapter.remove(0)
            }
            commandAdapter.addData(message)
        }
    }

    private fun showGiftAnimation(dataBean: GiftSendBackBean.DataBean) {
        // A notice still on screen is removed with the exit animation before the new one is added,
        // so at most one notice is kept in the container here.
        if (binding.vfConversationGift.childCount != 0) {
            val child = binding.vfConversationGift.getChildAt(0)
            child.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
            binding.vfConversationGift.removeView(child)
        }
        // Cancels any running notice timer, so only the new notice's timer can end the display.
        cancelGiftTimer()
        val itemView = GiftNoticeItemBinding.inflate(layoutInflater)
        // The notice shows the current user as the sender, because only gifts this user sent reach
        // this method.
        ImageLoader2.loadImage(requireContext(), MyApplication.currentUser.avatar, itemView.civGiftAvatar)
        itemView.tvGiftNickName.text = MyApplication.currentUser.nickname
        itemView.tvGiftName.text = StringUtils.format(
            ResourceUtil.getString(context, R.string.q2), dataBean.gift?.name
        )
        ImageLoader.loadImageDefault(context, itemView.ivGift, dataBean.gift?.icon)
        // Shows the gift count with a multiplication sign; for example, a number of 3 gives ×3.
        itemView.tvGiftCount.text = StringUtils.format("×%d", dataBean.number)
        giftDialog?.setCount(dataBean.gold)
        val inAnimation = AnimationUtils.loadAnimation(activity, R.anim.o)
        itemView.root.animation = inAnimation
        binding.vfConversationGift.addView(itemView.root)
        // The notice stays for three seconds, then the next queued gift is shown
        Observable.interval(1, TimeUnit.SECONDS)
            .take(3)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(object : SimpleObserver<Long>() {
                // The timer completes after three one-second ticks. The newest notice is then
                // removed with the exit animation, and the next queued gift is shown only when
                // that animation ends.
                override fun onComplete() {
                    if (binding.vfConversationGift.childCount != 0) {
                        val removedView = binding.vfConversationGift.getChildAt(
                            binding.vfConversationGift.childCount - 1
                        )
                        removedView.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
                        binding.vfConversationGift.removeView(removedView)
                        removedView.animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(p0: Animation?) = Unit
                            override fun onAnimationRepeat(p0: Animation?) = Unit
                            override fun onAnimationEnd(p0: Animation?) {
                                showNextGift()
                            }
                        })
                    }
                }

                // The subscription is kept so enqueueGift can tell a notice is on screen and
                // cancelGiftTimer can stop it.
                override fun onSubscribe(d: Disposable) {
                    giftDisposable = d
                }
            })
    }

    /**
     * Takes the oldest queued gift and shows it, then removes it from the queue. Does nothing when
     * the queue is empty.
     */
    private fun showNextGift() {
        if (giftQueue.size != 0) {
            val data = giftQueue[0]
            showGift(data)
            giftQueue.remove(data)
        }
    }

    private fun showGift(dataBean: GiftSendBackBean.DataBean) {
        showGiftAnimation(dataBean)
    }

    private fun toggleVideoView() {
        if (fullVideoMode) {
            startPreview3(binding.fullVideo)
            startPlayingStream(binding.tvPlayView)
        } else {
            startPreview3(binding.tvPlayView)
            startPlayingStream(binding.fullVideo)
        }
        // With the camera off, the view now carrying the preview is hidden and the other one is
        // shown. For example, switching to fullVideoMode true gives fullVideo GONE and tvPlayView
        // VISIBLE.
        if (!cameraEnabled) {
            binding.fullVideo.visibility = if (fullVideoMode) View.GONE else View.VISIBLE
            binding.tvPlayView.visibility = if (fullVideoMode) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Sends the text as a custom command to the current RTC room. Only on error code 0 is the
     * message added as outgoing, the input cleared and the keyboard hidden; any other code shows a
     * toast and keeps the text.
     */
    private fun sendCustomCommand2(content: String) {
        ZegoEffectsUtils.getEngine()
            .sendCustomCommand(
                viewModel.rtcRoomId,
                content,
                null
            ) { errorCode ->
                if (errorCode == 0) {
                    addMessage(ZegoCustomCommandBean(content, null, MsgDirectionEnum.Out))
                    binding.editVideoCallMsg.setText("")
                    KeyboardUtils.hideSoftInput(requireActivity())
                } else {
                    ToastUtils.showShort(R.string.rd)
                }
            }
    }

    /**
     * Renders the local camera preview into the given view, filling it with the aspect ratio
     * preserved.
     */
    private fun startPreview3(view: TextureView) {
        val svideo = ZegoCanvas(view)
        svideo.viewMode = ZegoViewMode.ASPECT_FILL
        svideo.backgroundColor = Color.parseColor("#80FF9BAC")
        ZegoExpressEngine.getEngine().startPreview(svideo)
    }

    /**
     * Plays the anchor's stream into the given view from RTC only, as set by the ONLY_RTC resource
     * mode.
     */
    private fun startPlayingStream(remoteView: TextureView?) {
        val remoteCanvas = ZegoCanvas(remoteView)
        remoteCanvas.viewMode = ZegoViewMode.ASPECT_FILL
        remoteCanvas.backgroundColor = Color.parseColor("#80FF9BAC")
        val config = ZegoPlayerConfig()
        config.resourceMode = ZegoStreamResourceMode.ONLY_RTC
        ZegoExpressEngine.getEngine()
            ?.startPlayingStream(
                viewModel.callEntity?.rtcInfo?.anchorStreamId,
                remoteCanvas,
                config
            )
    }

    /**
     * Publishes the local stream under the playerStreamId of the call entity, with traffic control
     * set to focus on the remote side.
     */
    private fun startPublishingStream() {
        val engine = ZegoExpressEngine.getEngine()
        val streamId = viewModel.callEntity?.rtcInfo?.playerStreamId
        engine.setTrafficControlFocusOn(ZegoTrafficControlFocusOnMode.ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE)
        engine.startPublishingStream(streamId)
    }

    /**
     * The first tick arrives after initialDelay seconds, then one tick per second, and each tick
     * adds 1 to callDuration. For example, with callDuration = 30 and initialDelay = 1 the display
     * shows the formatted 30 s, then counts 31, 32 and so on.
     */
    private fun startRecordTime(initialDelay: Long) {
        // Any earlier timer is stopped first, so a repeated first-frame event cannot make two
        // timers count at once.
        stopRecordTime()
        val observerTime = Observable.interval(
            initialDelay,
            1,
            TimeUnit.SECONDS
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Ticks are delivered on the main thread, so the duration text is updated there.
        timerDisposable = observerTime.subscribe { tick ->
            callDuration++
            binding.tvDuration.text = DurationUtils
                .formatDuration(callDuration)
        }
    }

    /**
     * Disposes the call timer and clears the reference. Safe to call when no timer is running.
     */
    private fun stopRecordTime() {
        if (timerDisposable != null) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    /**
     * Disposes the gift notice timer and clears the reference, so enqueueGift treats no notice as
     * active.
     */
    private fun cancelGiftTimer() {
        if (giftDisposable != null) {
            giftDisposable!!.dispose()
            giftDisposable = null
        }
    }
}
