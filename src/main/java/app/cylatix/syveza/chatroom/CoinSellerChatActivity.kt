/*
 * Runs a one-to-one chat screen with a single peer over the NIM messaging SDK. The peer id arrives
 * as the "imUsername" extra. History is paged from the SDK into one IMAdapter list, and new,
 * status-changed and revoked messages flow in through SDK observers added in initView and removed
 * in onDestroy. Outgoing text, voice and image messages are routed by the peer card's imStatus to
 * sendMessage2 (network send), saveMessageToLocal2 (local only) or a prompt, and send results
 * become success or fail by parsing the server's callbackExtension JSON for code 200. The
 * presenter answers through the IMView callbacks, which update the shared adapter and binding
 * views, while onResume and onStop bracket the active state: chatting account, receipt observer,
 * the paused flag and a history reload.
 */
package app.cylatix.syveza.chatroom

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.media.PictureEngines as MediaPicker
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import com.base.common.base.BaseActivity
import com.base.common.util.event.Event
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.im.push.ImWebsocketEventHandler
import com.syveza.app.im.widget.RecordButton
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.GiftListBean
import com.syveza.app.mvp.bean.GiftSendBackBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PriceBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.presenter.IMPresenter
import com.syveza.app.mvp.ui.activity.VideoCallActivity
import com.syveza.app.mvp.ui.adapter.IMAdapter
import com.syveza.app.mvp.view.dialog.ConfirmDialog
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.session.IMMessageImpl
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import chat.view.IMView
import java.io.File
import java.util.Collections
import app.syveza.core.StartupConfig as AppConstants
import app.syveza.core.NotificationHelper
import app.syveza.core.SvgaQueuePlayer
import app.syveza.core.VibrationUtil
import app.image.ActivityStack
import utils.CacheUtils
import utils.DebugLog
import util.JsonUtil
import util.NumberFormatter
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2
import util.ViewTouchUtils
import app.ui.binding.ImChatBinding
import app.imageload.ImageLoader2
import app.chat.InputPanelController
import callback.MessageSendCallback

/**
 * 币商聊天室
 */
class CoinSellerChatActivity : BaseActivity<IMPresenter>(), IMView, TextView.OnEditorActionListener, RecordButton.OnFinishedRecordListener, View.OnClickListener {

    /**
     * Entry point. It returns without starting anything when sessionId is null or empty. Otherwise
     * it passes the id under the "imUsername" extra, which initData reads back with a non-null
     * assertion.
     */
    companion object Launcher {
        fun start(context: Context, sessionId: String?) {
            if (sessionId.isNullOrEmpty()) return
            val intent = Intent(context, CoinSellerChatActivity::class.java)
            intent.putExtra("imUsername", sessionId)
            context.startActivity(intent)
        }
    }

    /**
     * Created through the activity's viewModels delegate and handed to registerViewModel in
     * initView.
     */
    val chatVM: ChatVM by viewModels()

    private lateinit var mViewBinding: ImChatBinding
    // 对方ID
    var sessionId: String = ""
        /**
         * Only this class can assign the value, but reading it is public so that initData can
         * compare it across chat screens on the activity stack. It is filled from the intent in
         * initData before any presenter call uses it.
         */
        private set
    // 查询消息的条数
    private val pageSize: Int = 50
    /**
     * The one list shared by every path: history, live messages, sends, resends, revokes and
     * translations. All of them index adapter.data and add headerLayoutCount whenever a
     * RecyclerView position is needed.
     */
    private val adapter: IMAdapter = IMAdapter()
    // 单聊
    private val sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    // 向上查旧消息
    private val queryDirection: QueryDirectionEnum = QueryDirectionEnum.QUERY_OLD

    /**
     * At most one player is alive. playAudio stops the previous player before replacing it, and
     * onStop stops it if it is still playing.
     */
    private var audioPlayer: AudioPlayer? = null
    /**
     * Set false in onResume and true in onStop. While it is true, incoming messages are still
     * shown, but no read receipt is sent for them.
     */
    private var paused: Boolean = false
    /**
     * Only one confirm dialog is kept at a time. Each new one dismisses the previous one before
     * showing, and onDestroy dismisses whatever is left.
     */
    private var tipDialog: ConfirmDialog? = null
    /**
     * Created in initView and released in onDestroy. messageObserver enqueues gift animations on
     * it with a non-null assertion, so it must exist before the observers are added.
     */
    private var giftAnimator: SvgaQueuePlayer? = null
    private var animator: ObjectAnimator? = null
    private var inputPanelController: InputPanelController? = null
    /**
     * Time of the last resend tap. A second tap within 500 ms of it is dropped.
     */
    private var lastClickTime: Long = 0
    /**
     * Together with playPosition this lets a second play of the same attachment resume: onPrepared
     * seeks only when the attachment equals currentAudio, and otherwise records the new one here.
     */
    private var currentAudio: AudioAttachment? = null
    /**
     * Updated on every onPlaying tick and reset to 0 on completion or error, so a finished clip
     * restarts from the beginning. An interrupted clip keeps its last position.
     */
    private var playPosition: Long = 0
    /**
     * Parsed in onUserCardLoaded. Its data.imStatus decides for every outgoing message: 1 sends
     * it, 2 only saves it locally, and 3 refuses it and shows imPrompt. Any other value, or a card
     * that is not loaded yet, does nothing.
     */
    private var userCard: IMUserCardEntity? = null
    private var userCardData: IMUserCardEntity.Data? = null
    /**
     * Holds the card response parsed a second time as an album, trimmed to at most four images.
     */
    private var album: AlbumBean? = null
    /**
     * When this is present and pm.allowed is false, sendMessage2 shows pm.reason, or a fallback
     * string, instead of sending.
     */
    private var priceInfo: PriceBean? = null // 收费信息

    /**
     * Request code checked in onActivityResult. It pairs with the two result codes below: 5002
     * clears the list and 5003 reloads intimacy.
     */
    private val requestCodeOpen = 5001
    private val resultCodeClear = 5002
    private val resultCodeRefresh = 5003

    /**
     * Sends a message through the SDK and shows it before the send finishes: it is appended to the
     * adapter and scrolled into view before the network call, and the callback later sets its
     * status. With resend true the message ends up appended at the bottom again. It is not updated
     * where it was.
     */
    fun sendMessage2(message: IMMessage, resend: Boolean) {
        if (priceInfo != null) {
            if (priceInfo?.data?.pm?.allowed == false) {
                tipDialog?.dismiss()
                tipDialog = ConfirmDialog(
                    context,
                    -1,
                    (priceInfo?.data?.pm?.reason ?: ResourceUtil.getString(context, R.string.sl))
                )
                tipDialog?.show()
                return
            }
        }
        // Clears callbackExtension, so the status parsing below only sees what comes back for this
        // send.
        if (message is IMMessageImpl) {
            message.callbackExtension = ""
        }
        // Push options for the receiver's notification: a channel id, a sound under apsField, an
        // FCM image taken from the current user's avatar and an extra notify_effect flag.
        val pushPayload = HashMap<String, Any>(5)
        pushPayload["channel_id"] = "high_system"
        pushPayload["apsField"] = Collections.singletonMap<String, String>("sound", "im_message.wav")
        NotificationHelper.putFcmImage(pushPayload, MyApplication.getCurrentUser().avatar)
        pushPayload["extra"] = Collections.singletonMap<String, Int>("notify_effect", 1)
        message.pushPayload = pushPayload
        adapter.addData(message)
        scrollToBottom()
        message.env = "duoyop2p"
        NIMClient.getService(MsgService::class.java).sendMessage(message, resend).setCallback(object : MessageSendCallback() {
            // Status rule shared with messageStatusObserver and the insert_message_to_im handler.
            // An empty callbackExtension means success. Otherwise it is parsed as BaseBean and
            // only code 200 is success; any other code or a parse error means fail.
            override fun onSuccess(data: Void?) {
                val index = adapter.data.indexOf(message)
                DebugLog.log("发送成功${message.content}")
                // A resent message is taken out at its found index and appended again, so it
                // becomes the last row. A first send is redrawn where it already is.
                if (resend) {
                    if (StringUtils.isEmpty(message.callbackExtension)) {
                        message.status = MsgStatusEnum.success
                    } else {
                        try {
                            val serverBean = JsonUtil.fromJson(message.callbackExtension, BaseBean::class.java)
                            if (serverBean.code == 200) {
                                message.status = MsgStatusEnum.success
                            } else {
                                message.status = MsgStatusEnum.fail
                            }
                        } catch (e: Exception) {
                            message.status = MsgStatusEnum.fail
                        }
                    }
                    adapter.remove(index)
                    adapter.addData(message)
                    scrollToBottom()
                } else {
                    if (StringUtils.isEmpty(message.callbackExtension)) {
                        message.status = MsgStatusEnum.success
                    } else {
                        try {
                            val serverBean = JsonUtil.fromJson(message.callbackExtension, BaseBean::class.java)
                            if (serverBean.code == 200) {
                                message.status = MsgStatusEnum.success
                            } else {
                                message.status = MsgStatusEnum.fail
                            }
                        } catch (e: Exception) {
                            message.status = MsgStatusEnum.fail
                        }
                    }
                    // Adapter positions include header rows, so headerLayoutCount is added to the
                    // data index. Example: data index 4 with one header redraws position 5.
                    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                }
            }

            // On failure the message stays in the list marked fail. The index guard skips the
            // update when the message is no longer in the list.
            override fun onFailed(code: Int) {
                DebugLog.log("发送失败${message.content}$code")
                val index = adapter.data.indexOf(message)
                if (index >= 0) {
                    adapter.data[index].status = MsgStatusEnum.fail
                    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                }
            }

            override fun onException(exception: Throwable?) {
                DebugLog.log("发送失败${message.content}${JsonUtil.toJson(exception)}")
                val index = adapter.data.indexOf(message)
                if (index >= 0) {
                    adapter.data[index].status = MsgStatusEnum.fail
                    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                }
            }

        })
    }

    /**
     * Stores the message only in the SDK's local store. It is not added to the adapter here.
     */
    fun saveMessageToLocal2(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
    }

    /**
     * Starts the attachment download. playAudioAt calls this when a voice message has no local
     * file path yet.
     */
    fun downloadAttachment2(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }

    override fun createPresenter(): IMPresenter {
        return IMPresenter(this)
    }

    override fun createContentView(): View {
        mViewBinding = ImChatBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Takes the peer id from the intent, then asks the presenter for the user card and intimacy,
     * using account ids derived by NumberFormatter.formatAccountId.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val imUsername = intent.getStringExtra("imUsername")!!
        sessionId = imUsername
        presenter.getUserCard(NumberFormatter.formatAccountId(imUsername), false)
        presenter.loadIntimacy(NumberFormatter.formatAccountId(sessionId), false)
        // 同一会话的页面已存在时将其关闭
        if (ActivityStack.hasActivity(CoinSellerChatActivity::class.java)) {
            // Looks on ActivityStack for a CoinSellerChatActivity whose sessionId equals this one.
            // It finishes the first match and returns early, so the SVGA decode below runs only
            // when no match is found.
            val activityMap = ActivityStack.getActivities()
            for (entry in activityMap.entries) {
                if (entry.key == CoinSellerChatActivity::class.java && (entry.value as CoinSellerChatActivity).sessionId == sessionId) {
                    ActivityStack.finishActivity(entry.value as Activity)
                    return
                }
            }
        }

        // The decoded im_call.svga result is delivered to CallSvgaCallback.
        SVGAParser(this).decodeFromAssets("im_call.svga", CallSvgaCallback())
    }

    // 播放语音消息
    fun playAudio(audio: AudioAttachment, position: Int, ivPlay: ImageView?, svAudio: SVGAImageView?, tvLength: TextView?) {
        // 播放中点击停止播放
        if (currentAudio != null && currentAudio == audio) {
            // Tapping the clip that is playing only stops it and returns. A later tap builds a new
            // player that resumes from playPosition.
            if (audioPlayer?.isPlaying == true) {
                audioPlayer!!.stop()
                return
            }
        }
        // The listener ties one player to one row's views. Start shows the SVGA wave and hides the
        // length text; completion, interruption and error restore them.
        val onPlayListener: OnPlayListener = object : OnPlayListener {
            override fun onPrepared() {
                startVoiceAnimation(position, ivPlay, svAudio, tvLength)
                if (currentAudio == audio) {
                    // Same attachment as the last play, so playback continues at the last reported
                    // position rather than at zero.
                    audioPlayer!!.seekTo(playPosition.toInt())
                } else {
                    currentAudio = audio
                }

            }

            override fun onCompletion() {
                playPosition = 0
                stopVoiceAnimation(position, ivPlay, svAudio, tvLength)
                // Auto-advance: searches from the next data index for an incoming voice message
                // that has not been read.
                playNextAudio(position + 1)
            }

            override fun onInterrupt() {
                stopVoiceAnimation(position, ivPlay, svAudio, tvLength)
            }

            override fun onError(error: String) {
                playPosition = 0
                ToastUtils2.showToast(error)
                stopVoiceAnimation(position, ivPlay, svAudio, tvLength)
            }

            override fun onPlaying(position: Long) {
                playPosition = position
            }
        }

        // 播放音频文件
        audioPlayer?.stop()
        // Plays the attachment's local file on the music stream. playAudioAt calls this only after
        // checking that the path is not empty.
        audioPlayer = AudioPlayer(context, audio.path, onPlayListener)
        audioPlayer!!.start(AudioManager.STREAM_MUSIC)

    }

    /**
     * Fills the gift grid from the gift list JSON cached under giftListKey, so the grid is filled
     * before presenter.getGiftList answers. An empty cache leaves the grid unchanged.
     */
    fun loadGiftList() {
        val isis = CacheUtils.get(AppConstants.getInstance().giftListKey)
        if (StringUtils.isNotEmpty(isis)) {
            val json = JsonUtil.fromJson(isis, GiftListBean::class.java)
            mViewBinding.llGiftLayout.gvIM.setGiftList(false, false, json.data?.list)
        }
    }

    /**
     * Any of the row views may be null when the row is not laid out, and the matching step is then
     * skipped. The voice SVGA asset is parsed again on every start and begins playing once the
     * parse completes.
     */
    private fun startVoiceAnimation(position: Int, ivPlay: ImageView?, svAudio: SVGAImageView?, tvLength: TextView?) {
        ivPlay?.setImageResource(R.mipmap.pf)
        // 播放语音动画
        SVGAParser(this).decodeFromAssets("im_voice.svga", VoiceSvgaCallback(svAudio))
        svAudio?.visibility = View.VISIBLE
        tvLength?.visibility = View.GONE
    }

    /**
     * Reverses startVoiceAnimation: shows the idle icon, stops and hides the SVGA, and shows the
     * length text again.
     */
    private fun stopVoiceAnimation(position: Int, ivPlay: ImageView?, svAudio: SVGAImageView?, tvLength: TextView?) {
        ivPlay?.setImageResource(R.mipmap.pj)
        svAudio?.stopAnimation(true)
        svAudio?.visibility = View.GONE
        tvLength?.visibility = View.VISIBLE
    }

    override fun initStatusBar() {
        //使用沉浸式状态栏
        ImmersionBar.with(getActivity())
            .fitsSystemWindows(true)
            .fullScreen(false)
            .statusBarColor(android.R.color.white)
            .navigationBarColor(R.color.x0)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    /**
     * Walks forward from position. Non-audio items and outgoing voice items are skipped by
     * recursion. The first incoming voice item is played unless it is already read, and in either
     * case the walk stops there. Example: after index 2 finishes, with 3 an outgoing voice, 4 a
     * text and 5 an unread incoming voice, playback continues at 5. If 5 were read, nothing plays.
     * An index past the end does nothing.
     */
    private fun playNextAudio(position: Int) {
        if (position >= 0 && position < adapter.data.size) {
            val message = adapter.data[position]
            if (message != null && message.attachment != null && (message.attachment is AudioAttachment)) {
                // 不播放自己发送
                if (message.direct == MsgDirectionEnum.Out) {
                    playNextAudio(position + 1)
                    return
                }
                // 已读的语音不自动播放
                if (message.status == MsgStatusEnum.read) {
                    return
                }
                playAudioAt(position)
            } else {
                playNextAudio(position + 1)
            }
        }
    }

    /**
     * Registers this activity as the click, editor-action and record-finished listener. The ids
     * checked in onClick come from these views.
     */
    override fun initListener() {
        mViewBinding.flTitleBack.setOnClickListener(this)
        mViewBinding.editIMSend.setOnEditorActionListener(this)
        mViewBinding.btnPicture.setOnClickListener(this)
        mViewBinding.btnAlbum.setOnClickListener(this)
        mViewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        mViewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        mViewBinding.iBtnSendMessage.setOnClickListener(this)
        // 布局变矮（键盘弹出）时滚动到底部
        mViewBinding.srlIM.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                if (adapter.data.isNotEmpty()) {
                    scrollToBottom()
                }
            }
        }
        mViewBinding.rbtnImVoice.setOnFinishedRecordListener(this)
        mViewBinding.clTransfer.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When more than three activities exist and more than two of them are chat screens, every
        // chat screen except the first and the last found is finished. Example: four chat screens
        // in removeList finishes those at removeList indexes 1 and 2. Any exception here is
        // swallowed.
        try {
            // 聊天页面过多时关闭中间的聊天页面
            val activityList = ActivityUtils.getActivityList()
            if (activityList.size > 3) {
                val removeList: MutableList<Activity> = ArrayList()
                for (activity in activityList) {
                    if (activity is CoinSellerChatActivity) {
                        removeList.add(activity)
                    }
                }
                if (removeList.size > 2) {
                    for (index in 1 until removeList.size - 1) {
                        removeList[index].finish()
                    }
                }
            }

        } catch (e: Exception) {
        }

        // The controller is given the input field, bottom layout, toolbar, voice toggle and record
        // button, plus the gift panel with a height of 321 dp.
        this.inputPanelController = InputPanelController.forActivity(this)
        this.inputPanelController!!
            .setEditText(this.mViewBinding.editIMSend)
            .setPanelLayout(this.mViewBinding.rlIMBottomLayout)
            .setToolbarLayout(this.mViewBinding.llIMSend)
            .setToggleButton(this.mViewBinding.btnImVoiceSwitch)
            .setRecordButton(this.mViewBinding.rbtnImVoice)
            .setPanel(this.mViewBinding.llGiftLayout.root, SizeUtils.dp2px(321f))

        // 设置RecyclerView
        val layoutManager = LinearLayoutManager(context)
        mViewBinding.rvIM.layoutManager = layoutManager
        mViewBinding.rvIM.adapter = adapter
        mViewBinding.srlIM.setEnableLoadMore(false)
        // 关闭条目变更动画
        (mViewBinding.rvIM.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Pull-to-refresh loads the next older page before the anchor message. onMessageHistory
        // prepends it.
        mViewBinding.srlIM.setOnRefreshListener {
            presenter.queryHistory(getAnchorMessage(), queryDirection, pageSize, true)
        }
        // 设置消息项按钮的点击事件
        adapter.setOnItemChildClickListener { _, view, position ->
            val index: Int = position - adapter.headerLayoutCount
            if (index >= adapter.data.size) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                // Starts a video call with the peer. callApiVersion 2 in the user_config bus value
                // uses the route helper, and any other value uses VideoCallActivity. Nothing
                // happens before the card has a user.
                R.id.btnCall -> {
                    val user = userCardData?.user
                    if (user != null) {
                        val value = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        if (value?.data?.callApiVersion == 2) {
                            ActivityRouteUtils.startVideoCall(this, id = user.id.toString())
                        } else {
                            VideoCallActivity.startWithUser(this, user.id, user, 1)
                        }
                    }
                }

                // If user_config reports that the user has paid, only a toast is shown. Otherwise
                // the recharge dialog check runs.
                R.id.ez -> {
                    val value = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                    if (value?.data?.hasPayment == true) {
                        ToastUtils.showShort(R.string.yj)
                    } else {
                        RechargeDialogUtils.checkAndShowRechargeDialog(
                            this,
                            supportFragmentManager,
                            1,
                            "MapsAllow",
                            description = getString(R.string.cb)
                        )
                    }
                }

                // Both ids open the peer's profile using the formatted account id.
                R.id.ho, R.id.a5h -> {
                    ActivityRouteUtils.openPersonalInfo(this, NumberFormatter.formatAccountId(sessionId))
                }

                // Builds a gallery from every image message in the list, preferring the local path
                // over the URL, and opens it at the tapped image. Images are matched by message
                // time, so two images with equal times both open at the first one. Example: image
                // messages at data 2, 7 and 9; tapping 7 opens at realIndex 1.
                R.id.te, R.id.tk -> { // 预览图片
                    val allImages = arrayListOf<ImagesBean>()
                    val allData = adapter.data
                    for (message in allData) {
                        if (message.msgType == MsgTypeEnum.image) {
                            val image = ImagesBean()
                            image.id = message.time
                            image.image = if (StringUtils.isNotEmpty((message.attachment as ImageAttachment).path)) {
                                (message.attachment as ImageAttachment).path
                            } else {
                                (message.attachment as ImageAttachment).url
                            }
                            allImages.add(image)
                        }
                    }
                    // 查找当前预览的图片是第几个图片，从0开始
                    val clickedId = adapter.data[index].time
                    var realIndex = 0
                    for (i in allImages.indices) {
                        if (allImages[i].id == clickedId) {
                            realIndex = i
                            break
                        }
                    }
                    val images = ArrayList<LocalMedia>()
                    for (image in allImages) {
                        val media = LocalMedia()
                        media.path = image.image
                        images.add(media)
                    }
                    MediaPicker.openPreview2(this, images, 2, realIndex)
                }

                R.id.tp -> {
                    // 避免重复发送消息
                    if (System.currentTimeMillis() - lastClickTime < 500) return@setOnItemChildClickListener
                    lastClickTime = System.currentTimeMillis()
                    // 重新发送消息
                    val message = adapter.data[index]
                    sendMessage2(message, true)
                    adapter.remove(index)
                }

                R.id.tt -> {
                    // 翻译消息
                    val translateView = adapter.getViewByPosition(position, R.id.tt)
                    if (translateView != null) {
                        val iv = translateView as ImageView
                        iv.isEnabled = false
                        val tag = iv.tag
                        // The tag records which icon is set, so the image resource is changed only
                        // when it differs.
                        if (tag !is Int || tag != R.mipmap.k0) {
                            iv.setImageResource(R.mipmap.k0)
                            iv.tag = R.mipmap.k0
                        }
                    }
                    presenter.translate(adapter.data[index].content, index)
                }

                // Same call flow as the branch above. If the card's user id is missing by the time
                // the call starts, 0 is passed.
                R.id.y4, R.id.y5 -> {
                    val user = userCardData?.user
                    if (user != null) {
                        val value = LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        if (value?.data?.callApiVersion == 2) {
                            ActivityRouteUtils.startVideoCall(this, id = user.id.toString())
                        } else {
                            VideoCallActivity.startWithUser(
                                getActivity(),
                                userCardData?.user?.id ?: 0L,
                                user,
                                1
                            )
                        }
                    }
                }

                R.id.y9, R.id.yd -> {
                    // 播放语音
                    playAudioAt(index)
                }
            }
        }

        // Bus events for this screen arrive in receiverEvent.
        registerEventBus(true)

        // Gift animations are queued here and played one after another in the svgaIM view.
        giftAnimator = SvgaQueuePlayer(context, mViewBinding.svgaIM)
        giftAnimator!!.initPlayer(false)

        // 注册观察者
        observeMessages(true)
        mViewBinding.editIMSend.setHint(R.string.se)

        // 绑定ViewModel
        registerViewModel(chatVM)
        // Messages posted on this bus key are appended, scrolled into view and given a status by
        // the same callbackExtension rule as sendMessage2. A value that is not an IMMessage is
        // dropped by the outer catch.
        LiveDataBus.with("insert_message_to_im").observe(this) {
            try {
                val message = it as IMMessage
                adapter.addData(message)
                scrollToBottom()
                val index = adapter.data.indexOf(message)
                if (StringUtils.isEmpty(message.callbackExtension)) {
                    message.status = MsgStatusEnum.success
                } else {
                    try {
                        val serverBean = JsonUtil.fromJson(message.callbackExtension, BaseBean::class.java)
                        if (serverBean.code == 200) {
                            message.status = MsgStatusEnum.success
                        } else {
                            message.status = MsgStatusEnum.fail
                        }
                    } catch (e: Exception) {
                        message.status = MsgStatusEnum.fail
                    }
                }
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            } catch (ignored: Exception) {

            }

        }
    }

    /**
     * Picks the message that older history is queried from. An empty list uses an empty message
     * for this session with time 0. Otherwise the first item is used, except that a first item
     * carrying a type -2 gift attachment is passed over for the second item when there is one.
     * Example: [gift -2, text A, ...] anchors on text A, while a list holding only [gift -2]
     * anchors on the gift.
     */
    fun getAnchorMessage(): IMMessage {
        val anchor: IMMessage?
        if (adapter.data.size == 0) {
            anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0)
        } else {
            anchor = if (adapter.data.size > 0) {
                // 第一条为-2类型的礼物消息时取第二条
                if (adapter.data.firstOrNull()?.attachment is GiftAttachment) {
                    if ((adapter.data.firstOrNull()?.attachment as GiftAttachment).type == -2) {
                        if (adapter.data.size > 1) {
                            adapter.data[1]
                        } else {
                            adapter.data[0]
                        }
                    } else {
                        adapter.data[0]
                    }
                } else {
                    adapter.data[0]
                }
            } else {
                adapter.data[0]
            }
        }
        return anchor!!
    }

    /**
     * On ACTION_DOWN, a touch that ViewTouchUtils says should hide the keyboard and that lies
     * outside the send button and the bottom panel closes the panel and the keyboard, and then
     * normal dispatch runs. Other actions go straight to the window and fall back to onTouchEvent
     * when the window does not consume them.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (ViewTouchUtils.shouldHideKeyboard(mViewBinding.editIMSend, ev)
                && isTouchOutside(mViewBinding.iBtnSendMessage, ev)
                && isTouchOutside(mViewBinding.rlIMBottomLayout, ev)
            ) {
                val view = currentFocus
                if (mViewBinding.rlIMBottomLayout.visibility == View.VISIBLE) {
                    mViewBinding.rlIMBottomLayout.visibility = View.GONE
                    inputPanelController?.hidePanel(false)
                }
                if (view != null) {
                    if (ViewTouchUtils.shouldHideKeyboard(view, ev)) {
                        hideKeyboard()
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // 窗口未消费该事件时交给onTouchEvent
        val window: Window? = this.window
        return if (window?.superDispatchTouchEvent(ev) == true) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Hides the soft keyboard through the decor view's window token. Nothing happens if the decor
     * view has not been created yet.
     */
    fun hideKeyboard() {
        // 关闭键盘
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = getWindow().peekDecorView()
        if (view != null) {
            // 关闭软键盘
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Scrolls in two steps. First it jumps to the last item; after layout it aligns that item's
     * bottom with the bottom of the list. Example: a list 1200 px tall and a last item 300 px tall
     * gives an offset of 900. The second step is skipped when the item has no view yet.
     */
    private fun scrollToBottom() {
        val layoutManager = mViewBinding.rvIM.layoutManager as LinearLayoutManager
        val lastPosition = adapter.itemCount - 1
        layoutManager.scrollToPositionWithOffset(lastPosition, 0)
        mViewBinding.rvIM.post {
            val lastView = layoutManager.findViewByPosition(lastPosition)
            if (lastView != null) {
                layoutManager.scrollToPositionWithOffset(
                    lastPosition,
                    mViewBinding.rvIM.measuredHeight - lastView.measuredHeight
                )
            }
        }
    }

    /**
     * Gate for photo and camera sends, gifts and some text sends: the session id must contain
     * "eve".
     */
    fun isEveSession(): Boolean {
        return sessionId.contains("eve")
    }

    /**
     * Only results for requestCodeOpen are handled. resultCodeClear empties the list,
     * resultCodeRefresh reloads intimacy, and any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeOpen) {
            if (resultCode == resultCodeClear) {
                // 清除聊天记录
                adapter.setNewData(null)
            } else if (resultCode == resultCodeRefresh) {
                presenter.loadIntimacy(NumberFormatter.formatAccountId(sessionId), false)
            }
        }
    }

    /**
     * Back first closes the bottom panel if it is shown. Only when the panel is hidden does the
     * activity handle back itself.
     */
    override fun onBackPressed() {
        if (mViewBinding.rlIMBottomLayout.isShown) {
            mViewBinding.rlIMBottomLayout.visibility = View.GONE
            inputPanelController?.hidePanel(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.of -> finish()
            // Album and camera picks work only in "eve" sessions. Each picked file is sent through
            // sendMediaList, and a cancelled pick does nothing.
            R.id.dz -> {
                if (!isEveSession()) return
                MediaPicker.createMultiSelectPicker(this, 9, false, 2)
                    .setCompressEngine(MediaPicker.createCompressEngine(500))
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            sendMediaList(result)
                        }

                        override fun onCancel() {}
                    })
            }

            R.id.fk -> {
                if (!isEveSession()) return
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(MediaPicker.createCompressEngine(100))
                    .setLanguage(2)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (result != null) {
                                sendMediaList(result)
                            }
                        }

                        override fun onCancel() {}
                    })
            }

            // Text send. imStatus 1 sends only when the text is not empty and the session is an
            // "eve" session. Status 2 saves the text locally without those checks, and status 3
            // shows the prompt. The input is cleared in the first two cases.
            R.id.pq -> {
                val text = mViewBinding.editIMSend.text.toString()
                if (userCard?.data?.imStatus == 1 && StringUtils.isNotEmpty(text) && isEveSession()) {
                    val message = MessageBuilder.createTextMessage(sessionId, sessionType, text)
                    mViewBinding.editIMSend.setText("")
                    sendMessage2(message, false)
                } else if (userCard?.data?.imStatus == 2) {
                    val message = MessageBuilder.createTextMessage(sessionId, sessionType, text)
                    mViewBinding.editIMSend.setText("")
                    saveMessageToLocal2(message)
                } else if (userCard?.data?.imStatus == 3) {
                    ToastUtils.showShort(userCard?.data?.imPrompt)
                }
            }

            R.id.fs -> {
                // 发送礼物
                if (!isEveSession()) return
                // The count comes from the checked radio button (1, 11, 33 or 77), defaulting to
                // 1. A selected gift id of -1 means nothing is chosen, so only a toast is shown
                // and no request is made.
                val count = if (mViewBinding.llGiftLayout.gvIM.getSelectGiftId() != -1) {
                    when {
                        mViewBinding.llGiftLayout.rbtnGift1.isChecked -> 1
                        mViewBinding.llGiftLayout.rbtnGift11.isChecked -> 11
                        mViewBinding.llGiftLayout.rbtnGift33.isChecked -> 33
                        mViewBinding.llGiftLayout.rbtnGift77.isChecked -> 77
                        else -> 1
                    }
                } else {
                    ToastUtils2.showToast(context, R.string.vw)
                    return
                }

                presenter.sendGift(
                    getActivity(),
                    NumberFormatter.formatAccountId(sessionId),
                    mViewBinding.llGiftLayout.gvIM.getSelectGiftId(),
                    count
                )
            }

            R.id.xu -> {
                if (userCardData?.user != null) {
                    // Opens the recharge dialog with a source string that carries this peer's id.
                    // It is skipped until the card has a user.
                    RechargeDialogUtils.checkAndShowRechargeDialog(
                        this@CoinSellerChatActivity,
                        supportFragmentManager, 1,
                        "from=im&toUserId=" + userCardData!!.user!!.id + "&position=giftDialog",
                        description = getString(R.string.cb)
                    )
                }
            }

            R.id.iv -> {
                // Opens the transfer screen for the peer once the card has loaded a user.
                userCardData?.user?.let { ActivityRouteUtils.openCoinSellerTransfer(this@CoinSellerChatActivity, it) }
            }
        }

    }

    /**
     * Teardown: dismisses the dialog, removes the three message observers added in initView and
     * stops the animators.
     */
    override fun onDestroy() {
        tipDialog?.dismiss()
        observeMessages(false)
        animator?.cancel()
        if (giftAnimator != null) {
            giftAnimator?.release()
        } else {
            val clearSvga: () -> Unit = {
                mViewBinding.svgaIM.stopAnimation()
                mViewBinding.svgaIM.clearAnimation()
            }
        }
        super.onDestroy()
    }

    /**
     * Keyboard action handler. Empty text returns false, leaving the action unhandled. Otherwise
     * it returns true even when nothing is sent, for example outside an "eve" session. Routing by
     * imStatus is the same as in onClick.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (StringUtils.isEmpty(v!!.text.toString())) {
            return false
        }
        if (isEveSession()) {
            if (userCard?.data?.imStatus == 1) {
                val message = MessageBuilder.createTextMessage(sessionId, sessionType, v.text.toString())
                mViewBinding.editIMSend.setText("")
                sendMessage2(message, false)
            } else if (userCard?.data?.imStatus == 2) {
                val message = MessageBuilder.createTextMessage(sessionId, sessionType, v.text.toString())
                mViewBinding.editIMSend.setText("")
                saveMessageToLocal2(message)
            } else if (userCard?.data?.imStatus == 3) {
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Marks this peer as the chatting account for the socket handler, starts listening for read
     * receipts and acknowledges the newest message. It then queries history from the anchor, so
     * each resume fetches the page before the current first item.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        // 设置当前聊天对象
        ImWebsocketEventHandler.setChattingAccount(
            sessionId,
            sessionType
        )
        // 监听消息已读回执
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(receiptObserver, true)
        // 发送一次已读消息回执
        if (adapter.data.size != 0) {
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                sessionId,
                adapter.data[adapter.data.size - 1]
            )
        }

        val anchor: IMMessage = getAnchorMessage()
        presenter.queryHistory(anchor, queryDirection, pageSize, true)
    }

    /**
     * Undoes onResume: clears the chatting account with MSG_CHATTING_ACCOUNT_NONE, stops listening
     * for receipts and stops any clip that is playing. Setting paused stops receipts for messages
     * that arrive meanwhile.
     */
    override fun onStop() {
        super.onStop()
        paused = true
        // 清除当前聊天对象
        ImWebsocketEventHandler.setChattingAccount(
            MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType
        )
        // 取消监听消息已读回执
        NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(receiptObserver, false)
        audioPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }
    }

    /**
     * Adds or removes the receive, status and revoke observers together. It is called with true in
     * initView and false in onDestroy, and the same observer fields are passed both times so that
     * removal matches.
     */
    fun observeMessages(enable: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, enable)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(messageStatusObserver, enable)
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(revokeObserver, enable)
    }

    // 新消息到来
    private val messageObserver: Observer<List<IMMessage>> = Observer { messages ->
        for (message in messages!!) {
            // 排除不是同一个会话的消息
            if (message.sessionId != sessionId) {
                continue
            }
            // Every message of this session is appended. Custom messages are cast to
            // GiftAttachment, and an animation is queued when the gift type is 1, animateType is 1
            // and the resource is not empty.
            adapter.addData(message)
            if (message.msgType == MsgTypeEnum.custom && message.attachment != null) {
                val giftMessage = message.attachment as GiftAttachment
                if (giftMessage.type == 1 && giftMessage.data.gift != null) {
                    if (giftMessage.data.gift.animateType == 1
                        && StringUtils.isNotEmpty(giftMessage.data.gift.animateResource)
                    ) {
                        giftAnimator!!.enqueue(giftMessage.data.gift.animateResource)
                    }
                }
            }
            scrollToBottom()
            // Sends a read receipt for the last list item only while the screen is not stopped.
            // onResume sends one for the newest item.
            if (!paused) {
                NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                    sessionId,
                    adapter.data[adapter.data.size - 1]
                )
            }
        }
    }

    // 消息状态变化
    private val messageStatusObserver: Observer<IMMessage> = Observer { message ->
        // 排除不是同一个会话的消息
        if (message.sessionId == sessionId && adapter.data.contains(message)
            && StringUtils.isNotEmpty(message.callbackExtension)
        ) {
            // Handles only messages already in the list that carry a non-empty callbackExtension.
            // A code other than 200 opens recharge when BaseBean.isNoGold accepts it, or otherwise
            // shows the server msg. In both cases the message is marked fail, the status is
            // written back through the SDK and the phone vibrates for 100 ms. Code 200 only
            // scrolls. Parse errors are logged.
            val index = adapter.data.indexOf(message)
            try {
                val serverBean = JsonUtil.fromJson(message.callbackExtension, BaseBean::class.java)
                if (serverBean.code != 200) {
                    if (BaseBean.isNoGold(serverBean.code)) {
                        // 打开充值界面
                        RechargeDialogUtils.checkAndShowRechargeDialog(
                            this,
                            supportFragmentManager,
                            1,
                            "CoinSellerChatActivity-sendMessage",
                            0,
                            userCardData?.user?.avatar,
                            getString(R.string.cc)
                        )
                    } else {
                        // 提示消息
                        tipDialog?.dismiss()
                        tipDialog = ConfirmDialog(
                            context,
                            -1,
                            serverBean.msg
                        )
                        tipDialog?.show()
                    }
                    // 设置消息失败
                    adapter.data[index].status = MsgStatusEnum.fail
                    // 更新数据库中的消息状态
                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(adapter.data[index])
                    // 产生震动
                    VibrationUtil.vibrate2(getActivity(), 100L)
                } else {
                    scrollToBottom()
                }
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            } catch (e: Exception) {
                Log.e("IMActivity", "registerObserver", e)
            }
        }
    }

    // 消息已读回执
    private val receiptObserver: Observer<List<MessageReceipt>> = Observer { _ ->
        adapter.notifyDataSetChanged()
    }

    // 消息撤回
    private val revokeObserver: Observer<RevokeMsgNotification> = Observer { notification ->
        // 删除指定位置数据
        for (index in 0 until adapter.data.size) {
            // Removes the first item whose uuid matches the revoked message. Nothing changes if
            // that message is not loaded.
            if (notification?.message?.uuid == adapter.data[index].uuid) {
                adapter.remove(index)
                break
            }
        }
    }

    override fun onIntimacyLoaded(success: Boolean, response: String, active: Boolean) {
    }

    // 礼物发送成功
    override fun onGiftSent(response: String, giftId: Int) {
        // Shows a success toast, then writes the gold value from the send response into the gift
        // panel balance.
        ToastUtils2.showToast(context, R.string.w2)
        val json = JsonUtil.fromJson(response, GiftSendBackBean::class.java)
        // 更新金币到界面上
        mViewBinding.llGiftLayout.tvYueXiaBalance.text = json.data?.gold.toString()
    }

    // 礼物列表获取成功
    override fun onGiftListLoaded(response: String) {
        // Switches the input panel to wallet mode and caches the raw response under giftListKey,
        // so that loadGiftList can show it first next time.
        if (inputPanelController != null) {
            inputPanelController!!.walletMode = true
        }
        CacheUtils.put(AppConstants.getInstance().giftListKey, response)
        val json = JsonUtil.fromJson(response, GiftListBean::class.java)
        mViewBinding.llGiftLayout.gvIM.setGiftList(false, false, json.data?.list)
    }

    override fun onUserCardLoaded(response: String, imageList: String?, active: Boolean) {
        // The same response is parsed twice: as the user card and, when imageList is given, as an
        // album limited to the first four images.
        userCard = JsonUtil.fromJson(response, IMUserCardEntity::class.java)
        userCardData = userCard!!.data
        if (!imageList.isNullOrBlank()) {
            album = JsonUtil.fromJson(response, AlbumBean::class.java)
            val images = album?.data?.images
            // Example: an album of six images keeps only the images at indexes 0 to 3.
            if (images != null && images.size > 4) {
                album?.data?.images = ArrayList(images.subList(0, 4))
            }
        }
        // 刷新UI
        val userActive = userCardData?.user?.active == 1
        // Call buttons in the rows are enabled only when user.active equals 1.
        adapter.updateCallEnabled(userActive)
        mViewBinding.tvTitle.text = userCardData?.user?.nickname
        // The active flag controls only whether onUserLoaded is called. The rest of the UI updates
        // run either way.
        if (active) {
            onUserLoaded(userCardData!!)
        }
        val user = userCardData?.user
        if (user != null) {
            // The badge is always made visible. inCall 1 takes precedence over active 1, and
            // anything else gets the third style. Example: a user with both inCall 1 and active 1
            // shows the in-call text and background.
            if (user.inCall == 1) {
                mViewBinding.tvCallStatus.setText(R.string.uu)
                mViewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.wx)
                mViewBinding.llPersonOnLineStatus.visibility = View.VISIBLE
            } else if (user.active == 1) {
                mViewBinding.tvCallStatus.setText(R.string.uw)
                mViewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.wb)
                mViewBinding.llPersonOnLineStatus.visibility = View.VISIBLE
            } else {
                mViewBinding.llPersonOnLineStatus.visibility = View.VISIBLE
                mViewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.wk)
                mViewBinding.tvCallStatus.setText(R.string.uv)
            }
            // 加载头像
            ImageLoader2.loadImage(this@CoinSellerChatActivity, user.avatar, mViewBinding.ivAvatar, R.mipmap.cr)
        } else {
            val setOtherUserOffline: () -> Unit = {
                mViewBinding.llPersonOnLineStatus.visibility = View.GONE
            }
        }
    }

    fun onUserLoaded(userBean: IMUserCardEntity.Data) {
    }

    /**
     * position is a data index. On success the text is stored in the message's localExtension
     * under "TRANSLATE" plus the app locale's language, for example "TRANSLATEen". The row is then
     * redrawn and the message written back through the SDK. On failure the button is enabled again
     * and switched to the other icon.
     */
    override fun onTranslateResult(success: Boolean, body: String, position: Int) {
        if (success) {
            val bean = JsonUtil.fromJson(body, TranslateBean::class.java)
            if (StringUtils.isNotEmpty(bean?.data?.text)) {
                // Reuses the existing extension map so that other keys are kept, and starts an
                // empty map when there is none.
                val localExtension: MutableMap<String, Any?> = adapter.data[position]?.localExtension ?: HashMap()
                val key = "TRANSLATE" + MyApplication.getLocale().language
                localExtension[key] = bean?.data?.text
                adapter.data[position]?.localExtension = localExtension
                //update item
                val newPosition = position + adapter.headerLayoutCount
                adapter.notifyItemChanged(newPosition)
                scrollToBottom()
                // 保存翻译结果
                NIMClient.getService(MsgService::class.java).updateIMMessage(adapter.data[position])
            }
        } else {
            val translateView = adapter.getViewByPosition(position + adapter.headerLayoutCount, R.id.tt)
            if (translateView != null) {
                val iv = translateView as ImageView
                iv.isEnabled = true
                val tag = iv.tag
                if (tag is Int && tag == R.mipmap.jz) {
                    return
                }
                iv.setImageResource(R.mipmap.jz)
                iv.tag = R.mipmap.jz
            }
        }
    }

    /**
     * Shows the dim background while recording. It is hidden again on cancel and after the record
     * is handled.
     */
    override fun onRecordStarted() {
        mViewBinding.vImRecordBg.visibility = View.VISIBLE
    }

    override fun onRecordCancelled() {
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    /**
     * Routes the recorded file by imStatus like the other sends. The duration is converted to
     * Long, which drops any fraction.
     */
    override fun onRecordFinished(audioFile: File, duration: Float) {
        if (userCard?.data?.imStatus == 1) {
            // 发送语音消息
            val audio = MessageBuilder.createAudioMessage(sessionId, sessionType, audioFile, duration.toLong())
            sendMessage2(audio, false)
        } else if (userCard?.data?.imStatus == 2) {
            // 保存语音消息到本地
            val audio = MessageBuilder.createAudioMessage(sessionId, sessionType, audioFile, duration.toLong())
            saveMessageToLocal2(audio)
        } else if (userCard?.data?.imStatus == 3) {
            ToastUtils.showShort(userCard?.data?.imPrompt)
        }
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    /**
     * Serves both the first load and older pages. An empty page turns off pull-to-refresh. The
     * first non-empty page replaces the list and later pages are prepended at index 0. Example
     * with pageSize 50: a page of 50 keeps refresh on, while a page of 30 turns it off and, being
     * short, also loads user info through onUserLoaded or a new card request with active true.
     */
    override fun onMessageHistory(messages: List<IMMessage>) {
        // 没有历史消息时禁止下拉加载
        if (messages.isEmpty()) {
            mViewBinding.srlIM.setEnableRefresh(false)
        } else {
            if (adapter.data.size == 0) {
                adapter.setNewData(messages.toMutableList())
                // 发送已读回执
                if (adapter.data.size > 0) {
                    // First page: jump to the newest message and send a read receipt.
                    scrollToBottom()
                    NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                        sessionId, adapter.data[adapter.data.size + adapter.headerLayoutCount - 1]
                    )
                }
            } else {
                adapter.addData(0, messages)
            }
            mViewBinding.srlIM.setEnableRefresh(messages.size >= pageSize)
        }
        if (messages.size < pageSize) {
            // 加载用户信息
            if (userCardData != null) {
                onUserLoaded(userCardData!!)
            } else {
                presenter.getUserCard(NumberFormatter.formatAccountId(sessionId), true)
            }
        }
    }

    override fun onWalletLoaded(response: String) {
        // Shows the gold balance from the wallet response in the gift panel.
        val myWallet = JsonUtil.fromJson(response, MyWalletBean::class.java)
        mViewBinding.llGiftLayout.tvYueXiaBalance.text = myWallet.data?.wallet?.gold.toString()
    }

    /**
     * Compares the event coordinates with the view's on-screen rectangle; points on the edges
     * count as inside. Example: a view at (100, 500) that is 200 wide and 80 tall treats x from
     * 100 to 300 and y from 500 to 580 as inside.
     */
    fun isTouchOutside(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]

        // 检测触摸点是否在视图的边界之外
        return event.x < x || event.x > x + view.width || event.y < y || event.y > y + view.height
    }

    override fun receiverEvent(event: Event<*>) {
        // get_gift_list shows the cached list first and then refreshes the gift list and wallet.
        // update_wallet carries a MyWalletBean to display. get_im_wallet refreshes the wallet
        // only. Other keys are ignored.
        when (event.key) {
            "get_gift_list" -> {
                loadGiftList()
                presenter.getGiftList()
                presenter.getWallet()
            }
            "update_wallet" -> {
                val wallet = event.data as MyWalletBean
                mViewBinding.llGiftLayout.tvYueXiaBalance.text = wallet.data?.wallet?.gold.toString()
            }
            "get_im_wallet" -> {
                presenter.getWallet()
            }
        }
    }

    private fun sendMediaList(result: List<LocalMedia>) {
        for (media in result) {
            // Uses the compressed file when the picker compressed the media and the real path
            // otherwise. Each file becomes its own message routed by imStatus, so with status 3
            // the prompt appears once per file.
            val imageFile: File = if (media.isCompressed) {
                File(media.compressPath)
            } else {
                File(media.realPath)
            }
            if (userCard?.data?.imStatus == 1) {
                val message = MessageBuilder.createImageMessage(sessionId, sessionType, imageFile, imageFile.name)
                sendMessage2(message, false)
            } else if (userCard?.data?.imStatus == 2) {
                val message = MessageBuilder.createImageMessage(sessionId, sessionType, imageFile, imageFile.name)
                saveMessageToLocal2(message)
            } else if (userCard?.data?.imStatus == 3) {
                ToastUtils.showShort(userCard?.data?.imPrompt)
            }
        }
    }

    /**
     * Plays the voice message at a data index. A non-audio item shows a toast. A clip with a local
     * path is marked read, which saves its status and hides its unread dot, and is then played
     * with the row's own views. Without a local path only the download is started.
     */
    fun playAudioAt(index: Int) {
        val message = adapter.getItem(index)
        if (message == null || message.attachment == null || message.attachment !is AudioAttachment) {
            ToastUtils2.showToast(context, R.string.sp)
            return
        }
        val audio = message.attachment as AudioAttachment
        if (StringUtils.isNotEmpty(audio.path)) {
            // 标记语音为已读
            if (message.status != MsgStatusEnum.read) {
                message.status = MsgStatusEnum.read
                NIMClient.getService(MsgService::class.java).updateIMMessageStatus(message)
                val redDotView = adapter.getViewByPosition(index + adapter.headerLayoutCount, R.id.azm)
                redDotView?.visibility = View.GONE
            }
            // Incoming and outgoing rows use different container ids. The id of the found view
            // decides which set of icon, SVGA and length views is passed to playAudio.
            val animation: View? = if (message.direct == MsgDirectionEnum.In) {
                adapter.getViewByPosition(index, R.id.y9)
            } else {
                adapter.getViewByPosition(index, R.id.yd)
            }
            playAudio(
                audio, index, if (animation != null && animation.id == R.id.yd) {
                    animation.findViewById<ImageView>(R.id.to)
                } else {
                    animation?.findViewById<ImageView>(R.id.ti)
                },
                if (animation != null && animation.id == R.id.yd) {
                    animation.findViewById<SVGAImageView>(R.id.tn)
                } else {
                    animation?.findViewById<SVGAImageView>(R.id.th)
                },
                if (animation != null && animation.id == R.id.yd) {
                    animation.findViewById<TextView>(R.id.aee)
                } else {
                    animation?.findViewById<TextView>(R.id.aea)
                }
            )
        } else {
            val messageAudio = adapter.data[index]
            downloadAttachment2(messageAudio)
        }
    }


    /**
     * Loads a parsed voice SVGA into the given view with loops set to -1 and starts it. A null
     * view or a parse error leaves the view unchanged.
     */
    internal class VoiceSvgaCallback(private val svAudio: SVGAImageView?) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            svAudio?.let {
                it.loops = -1
                val drawable = SVGADrawable(videoItem)
                it.setImageDrawable(drawable)
                it.startAnimation()
            }
        }

        override fun onError() {

        }
    }

    internal class CallSvgaCallback : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
        }

        override fun onError() {

        }
    }
}
