/*
 * Runs a live stream viewer screen. It plays the stream URL with ExoPlayer, lists chat room
 * messages, floats gift notices, and lets the viewer follow, chat, send gifts or start a call. The
 * stream user arrives as a serializable argument and is saved into instance state. Its url,
 * stream, room and IM fields are overwritten whenever a watch response or a type 104 message
 * carries new values. onResume fetches the wallet and enters the stream; the watch result then
 * starts playback and joins the chat room, while onPause clears chat, quits the stream and
 * releases the player.
 */
package app.cylatix.syveza.fm

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GiftAdapter
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.OneButtonDialog
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.entity.VideoGiftEntity
import app.cylatix.syveza.entity.VideoStreamMessageEntity
import app.cylatix.syveza.mvvm.vm.CommonVM
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.cylatix.syveza.mvvm.vm.VideoStreamDetailsVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import baserecycler.BaseRecyclerAdapter
import app.chat.ui.ChatMessageAdapter
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.bean.VideoStreamBlockBean
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.view.dialog.GiftDialog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.image.ImageLoader
import rxutil.RxSchedulers
import app.ui.binding.GiftNoticeItemBinding
import app.ui.binding.GiftPriceBinding
import app.ui.binding.VideoChatRoomBinding
import fragment.BaseViewBindingFragment
import com.bumptech.glide.Glide as GlideApp
import app.imageload.ImageLoader2
import io.reactivex.disposables.Disposable
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import app.syveza.core.SvgaQueuePlayer
import util.JsonUtil
import util.ResourceUtil
import util.RxObserver
import utils.StringUtils
import util.ToastUtils2
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 直播详情
 */
class VideoStreamDetailsFm : BaseViewBindingFragment<VideoChatRoomBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity; supplies the gift list, fetches it on demand and reports the
     * result of sending a gift.
     */
    private val commonVM: CommonVM by activityViewModels()

    /**
     * Scoped to the host activity; only its keyboard height is read here, to size the input view.
     */
    private val liveStreamVM: LiveStreamVM by activityViewModels()

    /**
     * Scoped to this fragment; drives entering and quitting the stream, chat messages, follow,
     * wallet and watch info.
     */
    private val videoStreamDetailsVM: VideoStreamDetailsVM by viewModels()

    /**
     * Built by playLiveStream and nulled by releasePlayer, so it is set only while a stream is
     * preparing or playing.
     */
    private var player: ExoPlayer? = null

    /**
     * Assigned in onViewReady; scrollToBottom, clearChat and the message observers rely on that
     * having run first.
     */
    private lateinit var chatAdapter: ChatMessageAdapter

    /**
     * Created on the first gift button tap once both giftListData and walletData are loaded, then
     * reused for later taps.
     */
    private var giftDialog: GiftDialog? = null

    /**
     * Rebuilt on every giftLiveData emission and holds only the full gift list, not the
     * recommended one.
     */
    private var giftListData: GiftListBean? = null

    /**
     * Latest wallet from walletLiveData; its gold is passed as text when the gift dialog is first
     * built.
     */
    private var walletData: MyWalletBean.DataBean? = null

    private var liveStreamUser: LiveStreamUserEntity? = null
    /**
     * Horizontal strip of recommended gifts; tapping an item sends one of that gift.
     */
    private val giftAdapter = GiftAdapter()
    /**
     * Gift notices waiting for the current one to finish, in arrival order; showNextGift takes
     * them from the head.
     */
    private val pendingGifts = ArrayList<GiftAttachment>()
    /**
     * Subscription of the notice display timer; null or disposed means no notice is counting down.
     */
    private var giftTimer: Disposable? = null
    /**
     * Plays the animation resource of non-static gifts, independently of the notice queue.
     */
    private var svgaGiftPlayer: SvgaQueuePlayer? = null

    /**
     * Every gift gets a floating notice, either at once or after the notices queued before it.
     */
    private fun showGift(attachment: GiftAttachment) {
        // animateType 不为 0 的礼物额外加入 SVGA 播放队列，所有礼物都走 View 浮窗
        val isStaticGift = attachment.getData()?.gift?.animateType == 0
        if (!isStaticGift) svgaGiftPlayer?.enqueue(attachment.getData()?.gift?.animateResource)
        // The safe call yields null when no timer exists, and null is not false, so a gift shows
        // at once only when nothing is pending and no timer is live.
        if (pendingGifts.size == 0 && giftTimer?.isDisposed != false) showGiftAnimation(attachment)
        else pendingGifts.add(attachment)
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        val params = binding.viewTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the title bar below the status bar so it is not drawn underneath it.
        params.topMargin = BarUtils.getStatusBarHeight()
        // API 33 added the typed getSerializable; older versions cast the untyped result, which
        // gives null for a missing or wrong-typed value.
        liveStreamUser = if (Build.VERSION.SDK_INT < 33) {
            arguments?.getSerializable(KEY_DATA) as? LiveStreamUserEntity
        } else {
            arguments?.getSerializable(KEY_DATA, LiveStreamUserEntity::class.java)
        }
        chatAdapter = ChatMessageAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        // 新消息插入后滚动到底部
        chatAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                scrollToBottom()
            }
        })
        binding.chatMsgRecyclerView.layoutManager = layoutManager
        binding.chatMsgRecyclerView.adapter = chatAdapter
        binding.chatMsgRecyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        chatAdapter.listener = object : ChatMessageAdapter.OnItemClickListener {
            override fun onItemClick(
                binding: ViewBinding, view: View, position: Int, data: VideoStreamMessageEntity
            ) {
                // Tapping a type 5 message follows the streamer; the follow observer later removes
                // that message from the list.
                if (data.type == 5) {
                    videoStreamDetailsVM.follow(true, "${liveStreamUser?.id}")
                }
            }
        }
        svgaGiftPlayer = SvgaQueuePlayer(context, binding.svgaGift).apply { initPlayer(false) }
        setOnSingleClickListener(binding.ivFollow, this)
        setOnSingleClickListener(binding.ivBack, this)
        setOnSingleClickListener(binding.btnCall, this)
        setOnSingleClickListener(binding.ivGift, this)
        setOnSingleClickListener(binding.tvMsg, this)
        ImageLoader2.loadWithPlaceholder(
            requireContext(),
            liveStreamUser?.avatar,
            binding.ivAvatar,
            R.mipmap.cr
        )
        binding.tvNick.text = liveStreamUser?.nickname
        binding.tvAge.text = "${liveStreamUser?.age}"
        // Resource 0 is used when there is no user, so no region image is set.
        binding.ivRegion.setImageResource(liveStreamUser?.getRegionIv(requireContext()) ?: 0)
        ImageLoader2.loadImage(requireContext(), liveStreamUser?.portrait, binding.ivCover)
        binding.rvGift.adapter = giftAdapter
        binding.rvGift.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvGift.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(12f))
        giftAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<GiftPriceBinding, GiftBean> {
            override fun onClick(
                view: View, data: GiftBean, position: Int, binding: GiftPriceBinding
            ) {
                sendGift(data.id, 1)
            }
        })
        // The follow button shows only when liked is exactly 0; a missing user or any other value
        // hides it.
        binding.ivFollow.visibility = if (liveStreamUser?.liked == 0) View.VISIBLE else View.GONE
        binding.inputView.setBtnSendOnClickListener(this)
        // Consumes every touch on the overlay so taps never reach the views beneath it.
        binding.ivBlurry.setOnTouchListener { _, _ -> true }
        // Reads the last config cached on the bus; a missing config or flag counts as false and
        // hides the message entry.
        val canSendMsg = LiveDataBus.with(
            "user_config", UserConfigBean::class.java
        ).value?.data?.liveCanSendMsg ?: false
        binding.tvMsg.visibility = if (canSendMsg) View.VISIBLE else View.GONE
    }

    /**
     * Dispatches taps by view id. The send button's id is read from the input view at runtime, so
     * it is matched after the fixed ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.s9 -> requireActivity().finish()
            R.id.btnCall -> {
                openCall()
            }

            R.id.afw -> {
                binding.inputView.showKeyboard()
            }

            R.id.t5 -> {
                // The dialog is built only when both the gift list and the wallet have loaded; an
                // existing dialog is shown again, otherwise a toast is shown.
                if (giftDialog == null && giftListData != null && walletData != null) {
                    giftDialog =
                        GiftDialog(context as FragmentActivity, giftListData, null, "${walletData?.wallet?.gold}")
                    giftDialog?.setGiftSelectListener { count, giftId, _ ->
                        if (giftId == -1) {
                            ToastUtils2.show(context, R.string.vw)
                        } else {
                            sendGift(giftId, count)
                        }
                    }
                    giftDialog?.show()
                } else if (giftDialog != null) {
                    giftDialog?.show()
                } else {
                    ToastUtils2.show(context, R.string.ro)
                }
            }

            R.id.t0 -> {
                videoStreamDetailsVM.follow(true, "${liveStreamUser?.id}")
            }

            binding.inputView.btnSendView.id -> {
                // Nothing is sent without a stream id; on success successLiveData clears and hides
                // the input.
                liveStreamUser?.liveStreamId?.let {
                    videoStreamDetailsVM.checkPreVideoStreamIm(it, binding.inputView.content)
                }
            }
        }
    }

    /**
     * A callApiVersion of 2 routes through ActivityRouteUtils with the user id as a string. Any
     * other value, including a missing config, opens VideoCallActivity with the whole user entity;
     * without a user nothing happens.
     */
    private fun openCall() {
        val user = liveStreamUser ?: return
        val isCallV2 = (LiveDataBus.with(
            "user_config", UserConfigBean::class.java
        ).value as? UserConfigBean)?.data?.callApiVersion == 2
        if (isCallV2) {
            ActivityRouteUtils.startVideoCall(
                requireActivity(),
                0,
                null,
                "${user.id}",
                "Live"
            )
        } else {
            VideoCallActivity.startWithUser(requireActivity(), user.id, user, 1, "Live")
        }
    }

    /**
     * Ids -1, 0 and null are rejected with a toast. An empty or missing stream id silently sends
     * nothing, and the outcome arrives through sendGiftResult.
     */
    private fun sendGift(giftId: Int?, number: Int) {
        if (giftId == -1 || giftId == 0 || giftId == null) {
            ToastUtils2.show(context, R.string.vw)
            return
        }
        liveStreamUser?.liveStreamId?.takeIf { it.isNotEmpty() }?.let {
            commonVM.sendGift(it, giftId.toString(), number)
        }
    }

    /**
     * Asks for the gift list only when the shared cache is missing or empty, so an earlier load in
     * the activity is reused.
     */
    override fun markLoaded() {
        super.markLoaded()
        val giftData = commonVM.giftLiveData.value as? VideoGiftEntity
        if (giftData?.list == null || giftData.list?.isEmpty() == true) {
            commonVM.getGiftList()
        }
    }

    /**
     * Registers every observer with the fragment as lifecycle owner, so updates stop when it is
     * not active.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        baseUI?.observeViewModels(this.videoStreamDetailsVM)
        // Block notices arrive as JSON strings; unparsable ones, ones without data and ones from a
        // different user than the streamer are ignored.
        LiveDataBus.with("NIM/live/blockUser", String::class.java).observe(this) {
            val blockEntity = JsonUtil.fromJson(it, VideoStreamBlockBean::class.java) ?: return@observe
            val data = blockEntity.data ?: return@observe
            if (data.fromUserId != liveStreamUser?.id) {
                return@observe
            }
            val dialog = OneButtonDialog.Builder()
                .setTitle(getString(R.string.wi))
                .setContent(data.message)
                .setButton(getString(R.string.al)) { dialog -> dialog.dismiss() }
                .build()
            dialog.show(childFragmentManager)
        }
        // The reach-limit case takes precedence and returns early. Otherwise a 402 and any other
        // failure both show a one-button dialog with the server message, and success shows nothing
        // here.
        videoStreamDetailsVM.responseLiveData.observe(this) {
            if (it.isReachLimit) {
                val dialog = TwoButtonDialog.Builder()
                    .setTitle(getString(R.string.xc))
                    .setContent(it.msg ?: "")
                    .setLeft(getString(R.string.qe)) { dialog -> dialog.dismiss() }
                    .setRight(getString(R.string.i)) { dialog ->
                        dialog.dismiss()
                    }
                    .build()
                dialog.show(childFragmentManager)
                return@observe
            }
            if (it.code == 402) {
                val dialog = OneButtonDialog.Builder()
                    .setTitle(getString(R.string.wi))
                    .setContent(it.msg ?: "")
                    .setButton(getString(R.string.al)) { dialog -> dialog.dismiss() }
                    .build()
                dialog.show(childFragmentManager)
            } else if (!it.isSuccess) {
                val dialog = OneButtonDialog.Builder()
                    .setTitle(getString(R.string.wi))
                    .setContent(it.msg ?: "")
                    .setButton(getString(R.string.al)) { dialog -> dialog.dismiss() }
                    .build()
                dialog.show(childFragmentManager)
            }
        }
        videoStreamDetailsVM.successLiveData.observe(this) {
            if (it) {
                binding.inputView.clearAndHide()
            }
        }
        commonVM.sendGiftResult.observe(this) {
            // Code 4003 opens the recharge dialog. On success the wallet is fetched again, so an
            // open gift dialog gets the new balance through walletLiveData.
            if (it.code == 4003) {
                RechargeDialogUtils.checkAndShowRechargeDialog(
                    requireContext(), childFragmentManager,
                    1, "SendGift", description = getString(R.string.cb)
                )
            } else if (it.isSuccess) {
                ToastUtils2.show(context, R.string.w2)
                videoStreamDetailsVM.getWallet()
            }
        }
        liveStreamVM.keyboardHeight.observe(this) {
            binding.inputView.setKeyboardHeight(it)
        }
        // On success the follow button is hidden and the first type 5 message is removed. The
        // server message is toasted whether or not the follow succeeded.
        videoStreamDetailsVM.mFollowLiveData.observe(this) {
            if (it.isSuccess) {
                binding.ivFollow.visibility = View.GONE
                val index =
                    chatAdapter.messages.indexOfFirst { msg -> msg.type == 5 }
                if (index != -1) {
                    chatAdapter.messages.removeAt(index)
                    chatAdapter.notifyItemRemoved(index)
                }
            }
            ToastUtils2.showText(it.msg)
        }
        commonVM.giftLiveData.observe(this) {
            giftListData = GiftListBean()
            giftListData?.data = GiftListBean.DataBean()
            giftListData?.data?.list = it.list
            // An empty recommended list leaves the strip's previous items in place.
            if (it.recommendList.isNotEmpty()) {
                giftAdapter.updateItems(it.recommendList, false)
            }
        }
        // Routes by message type: 3 goes to the member view, and 103 shows the leave group with
        // the portrait. 104 copies the new stream fields and replays, and 102 becomes a gift
        // notice. Any other type is appended to chat, where the data observer scrolls to the
        // bottom.
        videoStreamDetailsVM.messageLiveData.observe(this) {
            if (it.type == 3) {
                binding.memberInView.showMember(it)
            } else if (it.type == 103) {
                binding.anchorLeaveGroup.visibility = View.VISIBLE
                loadBlurredPortrait()
            } else if (it.type == 104) {
                it.watchLiveEntity?.let { watchEntity ->
                    liveStreamUser?.url = watchEntity.url
                    liveStreamUser?.liveStreamId = watchEntity.streamId
                    liveStreamUser?.liveRoomId = watchEntity.roomId
                    liveStreamUser?.imRoomId = watchEntity.imRoomId
                    liveStreamUser?.imRoomToken = watchEntity.imRoomToken
                    binding.anchorLeaveGroup.visibility = View.GONE
                }
                playLiveStream()
            } else if (it.type == 102) {
                showGift(it.attachment!!)
            } else {
                // The size is read before adding, so it equals the new item's index: with 4
                // messages the insert is at position 4.
                val positionStart = chatAdapter.messages.size
                chatAdapter.messages.add(it)
                chatAdapter.notifyItemInserted(positionStart)
            }
        }
        videoStreamDetailsVM.walletLiveData.observe(this) {
            this.walletData = it
            // Also refreshes the balance of an already open gift dialog, using 0 when gold is
            // missing.
            giftDialog?.setCount(it.wallet?.gold ?: 0L)
        }
        // Only successful responses are handled. A liveStatus of 0 releases the player and shows
        // the leave group; playLiveStream and joinChatRoom then run after either branch.
        videoStreamDetailsVM.watchLiveData.observe(this) {
            when {
                it.isSuccess -> {
                    it.data?.let { watchEntity ->
                        liveStreamUser?.url = watchEntity.url
                        liveStreamUser?.liveStreamId = watchEntity.streamId
                        liveStreamUser?.liveRoomId = watchEntity.roomId
                        liveStreamUser?.imRoomId = watchEntity.imRoomId
                        liveStreamUser?.imRoomToken = watchEntity.imRoomToken
                        if (watchEntity.liveStatus == 0) {
                            releasePlayer()
                            binding.anchorLeaveGroup.visibility = View.VISIBLE
                            loadBlurredPortrait()
                        } else {
                            binding.anchorLeaveGroup.visibility = View.GONE
                        }
                    }
                    playLiveStream()
                    videoStreamDetailsVM.joinChatRoom(liveStreamUser!!)
                }
            }
        }
    }

    /**
     * Downloads the portrait as a file first, then loads that file into ivBlurry. The weak
     * reference and isAdded check skip the second load if the fragment is gone or detached by
     * then.
     */
    private fun loadBlurredPortrait() {
        val weakFragment = WeakReference(this)
        GlideApp.with(requireContext())
            .asFile()
            .load(liveStreamUser?.portrait)
            .into(object : CustomTarget<File>() {

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    val weak = weakFragment.get() ?: return
                    if (!weak.isAdded) return
                    GlideApp.with(weak.requireContext()).load(resource)
                        .into(weak.binding.ivBlurry)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Every resume refetches the wallet, re-enters the stream (whose watch response restarts
     * playback) and starts the call button animation; onPause undoes these.
     */
    override fun onResume() {
        super.onResume()
        videoStreamDetailsVM.getWallet()
        refreshLiveStream()
        playCallSvga()
    }

    /**
     * Saving the user keeps stream fields changed at runtime across recreation, not just the
     * original argument.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        liveStreamUser?.let {
            outState.putSerializable(KEY_DATA, it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // onViewStateRestored runs after onViewReady, so a non-null bundle replaces the copy read
        // from the arguments.
        if (savedInstanceState != null) {
            val user = savedInstanceState.getSerializable(KEY_DATA) as? LiveStreamUserEntity
            liveStreamUser = user
        }
    }

    override fun onPause() {
        super.onPause()
        // Besides emptying chat, clearChat tells the view model to quit the stream, and onResume
        // enters it again.
        clearChat()
        releasePlayer()
        stopCallSvga()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the timer keeps its completion from touching the binding after the view is
        // gone.
        cancelGiftTimer()
    }

    /**
     * Replaces any notice in the container, cancels a running timer and inflates a new notice for
     * the gift. A three-tick timer then removes the notice, and its exit animation's end calls
     * showNextGift to continue the queue.
     */
    private fun showGiftAnimation(attachment: GiftAttachment) {
        if (binding.vfConversationGift.childCount != 0) {
            val giftView = binding.vfConversationGift.getChildAt(0)
            giftView.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
            binding.vfConversationGift.removeView(giftView)
        }
        cancelGiftTimer()
        val itemGiftNoticeBinding = GiftNoticeItemBinding.inflate(layoutInflater)
        val drawable = resources.getDrawable(R.mipmap.c8)
        drawable.isAutoMirrored = true
        itemGiftNoticeBinding.content.background = drawable
        itemGiftNoticeBinding.content.setPadding(0, 0, 0, 0)
        itemGiftNoticeBinding.tvGiftName.setTextColor(Color.parseColor("#FBFF03"))
        ImageLoader.loadImageDefault(
            context,
            itemGiftNoticeBinding.civGiftAvatar,
            attachment.getData()?.fromUser?.avatar
        )
        itemGiftNoticeBinding.tvGiftNickName.text = attachment.getData()?.fromUser?.nickname
        itemGiftNoticeBinding.tvGiftName.text = StringUtils.format(
            ResourceUtil.getString(context, R.string.q2),
            attachment.getData()?.gift?.name
        )
        ImageLoader.loadImageDefault(
            context,
            itemGiftNoticeBinding.ivGift,
            attachment.getData()?.gift?.icon
        )
        itemGiftNoticeBinding.tvGiftCount.text =
            StringUtils.format("×%d", attachment.getData()?.number ?: 1)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.o)
        itemGiftNoticeBinding.root.animation = animation
        binding.vfConversationGift.addView(itemGiftNoticeBinding.root)

        // Emits at 1, 2 and 3 seconds and then completes, so a notice stays about three seconds;
        // only the completion is used.
        Observable.interval(1, TimeUnit.SECONDS).take(3)
            .compose(RxSchedulers.ioToMain()).subscribe(object : RxObserver<Long>() {

                override fun onSubscribe(d: Disposable) {
                    // Stored so that showGift and cancelGiftTimer can tell a notice is still
                    // counting down.
                    giftTimer = d
                }

                override fun onComplete() {
                    // Clears the timer first, so giftTimer is already null while the exit
                    // animation runs.
                    cancelGiftTimer()
                    if (binding.vfConversationGift.childCount != 0) {
                        val giftView: View = binding.vfConversationGift.getChildAt(
                            binding.vfConversationGift.childCount - 1
                        )
                        giftView.animation = AnimationUtils.loadAnimation(activity, R.anim.p)
                        binding.vfConversationGift.removeView(giftView)
                        // 退场动画结束后展示队列中的下一个礼物
                        giftView.animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                showNextGift()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })
                    }
                }
            })
    }

    /**
     * Does nothing without a user; the view model answers through watchLiveData.
     */
    private fun refreshLiveStream() {
        liveStreamUser?.let {
            videoStreamDetailsVM.enterLiveStream(it)
        }
    }

    /**
     * Can be called repeatedly; after the first call giftTimer is null and later calls do nothing.
     */
    private fun cancelGiftTimer() {
        giftTimer?.let {
            it.dispose()
            giftTimer = null
        }
    }

    /**
     * Shows the head of the queue and then removes it; an empty queue ends the notice chain.
     */
    private fun showNextGift() {
        if (pendingGifts.size != 0) {
            val giftAttachment = pendingGifts[0]
            showGiftAnimation(giftAttachment)
            pendingGifts.remove(giftAttachment)
        }
    }

    /**
     * Drops chat messages, the notice timer and queued gifts, then asks the view model to quit
     * using the user id and IM room id.
     */
    private fun clearChat() {
        chatAdapter.messages.clear()
        chatAdapter.notifyDataSetChanged()
        cancelGiftTimer()
        pendingGifts.clear()
        liveStreamUser?.let {
            videoStreamDetailsVM.quitLiveStream(it.id, it.imRoomId)
        }
    }

    /**
     * First scrolls the last item to the top edge. After 200 ms, when that item should be laid
     * out, it scrolls again with the item's measured height as offset. With 10 messages,
     * lastPosition is 9.
     */
    private fun scrollToBottom() {
        val layoutManager = binding.chatMsgRecyclerView.layoutManager as LinearLayoutManager
        val lastPosition = chatAdapter.itemCount - 1
        layoutManager.scrollToPositionWithOffset(lastPosition, 0)
        binding.chatMsgRecyclerView.postDelayed({
            val lastView = layoutManager.findViewByPosition(lastPosition)
            if (lastView != null) {
                layoutManager.scrollToPositionWithOffset(lastPosition, lastView.measuredHeight)
            }
        }, 200)
    }

    /**
     * The view is detached from the player before stop and release, and any exception during
     * release is swallowed.
     */
    private fun releasePlayer() {
        try {
            binding.playerView.player = null
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Decodes the call animation from assets on each resume; a decode error leaves the button
     * without animation.
     */
    private fun playCallSvga() {
        val parser = SVGAParser(requireContext())
        parser.decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val svgaDrawable = SVGADrawable(videoItem)
                binding.btnCallSvga.setImageDrawable(svgaDrawable)
                binding.btnCallSvga.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    private fun stopCallSvga() {
        binding.btnCallSvga.stopAnimation(true)
    }

    /**
     * An empty URL hides the cover and loader and returns, leaving any current player untouched.
     * Otherwise the cover and loader stay visible until the player reports STATE_READY.
     */
    private fun playLiveStream() {
        val url = liveStreamUser?.url

        if (url.isNullOrEmpty()) {
            binding.ivCover.visibility = View.GONE
            binding.loadview.visibility = View.GONE
            return
        }
        binding.ivCover.visibility = View.VISIBLE
        binding.loadview.visibility = View.VISIBLE
        // A new player is built each time; any previous one is released first.
        releasePlayer()
        player = ExoPlayer.Builder(requireContext()).build()
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == Player.STATE_READY) {
                    binding.ivCover.visibility = View.GONE
                    binding.loadview.visibility = View.GONE
                }
            }
        })
        player?.setMediaItem(MediaItem.fromUri(url))
        binding.playerView.player = player
        // playWhenReady is set before prepare, so playback starts as soon as enough media is
        // buffered.
        player?.playWhenReady = true
        player?.prepare()
    }

    companion object {

        /**
         * One key serves both the fragment arguments and the saved instance state.
         */
        const val KEY_DATA: String = "key_data"
    }
}
