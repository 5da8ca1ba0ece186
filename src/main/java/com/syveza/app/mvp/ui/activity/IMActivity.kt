/*
 * Runs a one-to-one chat screen on the NIM messaging SDK. IMPresenter loads history pages and user
 * data into an IMAdapter list, and SDK observers add incoming messages, status changes, revokes
 * and read receipts. Every outgoing text, image, voice or quick-text message goes through
 * sendMessage3. That method checks the price permission, attaches a push payload, appends the
 * message to the list and then settles its status from the SDK callback and the server JSON in
 * callbackExtension. The loaded user card's imStatus decides whether a message is sent, only saved
 * locally, or refused with a prompt. Voice messages share one AudioPlayer that chains on to the
 * next unread incoming voice.
 */
package com.syveza.app.mvp.ui.activity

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
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.ChatConfigEntity
import app.cylatix.syveza.entity.IMUserCardEntity
import app.cylatix.syveza.fm.home.HomeNearbyFm
import app.cylatix.syveza.mvvm.vm.ChatVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import callback.SendCallback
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
import com.syveza.app.mvp.bean.IntimacyBean
import com.syveza.app.mvp.bean.IntimacyUpdateBean
import com.syveza.app.mvp.bean.MyWalletBean
import com.syveza.app.mvp.bean.PriceBean
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.presenter.IMPresenter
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
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import chat.view.IMView
import app.ui.binding.IMChatBinding
import app.media.PictureEngines as PictureSelectorHelper
import app.media.setOnSingleClickListener as setThrottleClickListener
import helper.ActivityEffects
import helper.CacheKeys
import helper.GiftAnimationHelper
import helper.IncomeEffectHelper
import helper.PushPayloadUtils
import app.imageload.ImageLoader2 as ImageLoader
import java.io.File
import java.util.Collections
import org.json.JSONObject
import app.chat.InputPanelController
import app.image.ActivityStack
import utils.CacheUtils
import utils.DebugLog
import util.JsonUtil
import util.NumberFormatter as NumberStringUtils
import util.ResourceUtil as ResUtils
import utils.StringUtils
import util.ToastUtils2
import util.ViewTouchUtils

/**
 * Besides being the screen, the activity is the IMView that IMPresenter calls back with history,
 * user card, gift list, wallet, gift-send and translation results. It also handles keyboard send
 * actions, finished voice recordings and clicks for the views wired in initListener.
 */
class IMActivity : BaseActivity<IMPresenter>(), IMView, TextView.OnEditorActionListener,
    RecordButton.OnFinishedRecordListener, View.OnClickListener {

    /**
     * Assigned in createContentView. Because it is lateinit, any view access before that
     * assignment throws instead of returning null.
     */
    private lateinit var mViewBinding: IMChatBinding

    /**
     * The data part of the most recent parsed user card. It stays null until onUserCardLoaded gets
     * a non-null entity. While it is null, the call buttons and the recharge button do nothing,
     * and the details button requests the card instead of opening.
     */
    private var userCardData: IMUserCardEntity.Data? = null


    /**
     * Created in initView before registerObservers runs. onMessagesReceived uses it with !!, so
     * incoming gift animations rely on that order.
     */
    private var giftAnimationHelper: GiftAnimationHelper? = null

    /**
     * The peer's IM account, taken from the "imUsername" extra in initData. Presenter and
     * view-model calls pass it through NumberStringUtils.getOnlyNumberToString first.
     * ImWebsocketEventHandler and the SDK receive it unchanged.
     */
    private var sessionId: String = ""

    /**
     * A history reply with fewer items than this is taken as the start of the conversation. That
     * disables pull-to-refresh and brings in the gift prompt.
     */
    private val pageSize = 50

    /**
     * Index 0 of adapter.data is the oldest loaded message. History pages are inserted at 0 and
     * new messages are appended. Row positions in the RecyclerView add headerLayoutCount to a data
     * index.
     */
    private val adapter = IMAdapter()
    private val sessionType = SessionTypeEnum.P2P
    /**
     * Used with the anchor from getLatestMessage, which is the first list item. Each pull-down
     * therefore asks for messages older than what is shown.
     */
    private val queryDirection = QueryDirectionEnum.QUERY_OLD
    private var inputPanelController: InputPanelController? = null
    /**
     * True from onStop until the next onResume. While it is true, incoming messages are still
     * shown but no read receipt is sent for them.
     */
    private var isStopped = false
    /**
     * Holds the single confirm dialog. The previous one is dismissed before a new one is created,
     * and the current one is dismissed in onDestroy.
     */
    private var tipDialog: ConfirmDialog? = null


    private var animator: ObjectAnimator? = null


    /**
     * Request code for ImDetailsActivity. onActivityResult treats result 5002 by clearing the list
     * and 5003 by reloading intimacy.
     */
    private val remarksRequestCode = 5001
    private val remarksResultCode = 5002
    private val removeResultCode = 5003

    /**
     * The whole parsed user card, kept even when parsing gave null. Its data.imStatus is checked
     * on every send path. With 1 the message is sent, with 2 it is saved locally only, and with 3
     * imPrompt is shown as a toast. Any other value, or no card, does nothing.
     */
    private var userCard: IMUserCardEntity? = null
    private var source: String? = null
    /**
     * Parsed from the image JSON in onUserCardLoaded and cut to at most 4 images. sendGiftPrompt
     * attaches it to the prompt item.
     */
    private var album: AlbumBean? = null
    /**
     * When set and its pm.allowed is false, sendMessage3 refuses every message and shows
     * pm.reason, or a fallback string when the reason is null.
     */
    private var priceInfo: PriceBean? = null
    /**
     * Local copy of the peer intimacy. The intimacy push observer in initView ignores pushes while
     * this is null and otherwise overwrites its value.
     */
    private var intimacy: IntimacyBean? = null

    // 重发按钮上次点击时间，用于防止重复点击
    private var lastResendClickTime: Long = 0

    /**
     * Scoped to this activity through the viewModels delegate. It is reached through getChatVM,
     * which provides both the chat-config requests and the observers set up in initView.
     */
    private val chatVM: ChatVM by viewModels()

    /**
     * True only when sessionId has the literal prefix "eve". The album, camera, gift, details and
     * keyboard-send paths do nothing when it is false.
     */
    private fun isEveSession(): Boolean {
        return sessionId.startsWith("eve")
    }

    /**
     * Public so that initData can compare the peer of another IMActivity instance found in
     * ActivityStack.
     */
    fun getSessionId(): String {
        return sessionId
    }


    /**
     * Works in two steps. The first scroll puts the last item at the top of the viewport so it
     * gets laid out. The posted step runs after layout, when findViewByPosition can return that
     * view, and moves it down until its bottom meets the list bottom. Without the post, the view
     * lookup would often find nothing and the last message would stay pinned to the top.
     */
    private fun scrollToLatest() {
        val layoutManager = mViewBinding.rvIM.layoutManager as LinearLayoutManager

        val targetPosition = adapter.itemCount - 1

        layoutManager.scrollToPositionWithOffset(targetPosition, 0)

        // 布局完成后再把最后一条对齐到列表底部
        mViewBinding.rvIM.post {
            scrollToOffset(layoutManager, targetPosition)
        }
    }

    /**
     * Fills the gift grid at once from the cached JSON. receiverEvent then asks the presenter for
     * a fresh list, and onGiftListLoaded writes that list back to the same cache key. An empty
     * cache leaves the grid as it was.
     */
    fun loadGiftList() {
        val giftListsCache = CacheUtils.get(CacheKeys.getInstance().giftListCacheKey)
        if (StringUtils.isNotEmpty(giftListsCache)) {
            val giftListBean = JsonUtil.fromJson(giftListsCache, GiftListBean::class.java)
            //竖着的礼物列表
            mViewBinding.llGiftLayout.gvIM.setGiftList(
                false, false, giftListBean.data?.list
            )
        }
    }

    /**
     * Returns the anchor for history queries, which is the first (oldest) list item rather than
     * the newest. An empty list gives an empty message for this session with time 0. When the
     * first item is the locally inserted gift prompt (type -2), the second item is used if there
     * is one. For example, [prompt, m1, m2] anchors on m1, while [prompt] alone anchors on the
     * prompt.
     */
    private fun getLatestMessage(): IMMessage {
        val value: IMMessage
        if (adapter.data.size == 0) {
            // 如果没有消息，创建空消息
            value = (MessageBuilder.createEmptyMessage(
                sessionId, sessionType, 0L
            ))
        } else {
            // 如果有消息，取列表首条消息作为查询锚点
            if (adapter.data.size > 0) {
                if (adapter.data.firstOrNull()?.attachment is GiftAttachment) {
                    val attachment1 =
                        adapter.data.firstOrNull()?.attachment as GiftAttachment
                    if (attachment1.type == -2) {
                        // 如果是推送礼物提示，取第二条消息
                        if (adapter.data.size > 1) {
                            value = (adapter.data[1])
                        } else {
                            value = (adapter.data[0])
                        }
                    } else {
                        value = (adapter.data[0])
                    }
                } else {
                    value = (adapter.data[0])
                }
            } else {
                value = (adapter.data[0])
            }
        }
        return value
    }

    // 消息监听器
    private val messageObserver =
        Observer<List<IMMessage>> { messages ->
            onMessagesReceived(messages)
        }

    // 消息状态变化监听器
    private val statusObserver = Observer<IMMessage> { message ->
        onMessageStatusChanged(message)
    }

    // 消息撤回通知监听器
    private val revokeObserver =
        Observer<RevokeMsgNotification> { messages ->
            onMessageRevoked(messages)
        }

    // 语音播放器相关
    private var playingPosition: Long = 0
    private var audioPlayer: AudioPlayer? = null
    private var playingAttachment: AudioAttachment? = null


    /**
     * Registered only between onResume and onStop. The receipts themselves are not inspected, and
     * any batch redraws the whole list.
     */
    private val receiptObserver =
        Observer<List<MessageReceipt>> { receipts ->
            notifyAdapterChanged(receipts)
        }

    /**
     * Reacts only to messages of this session that are already in the list and carry a non-empty
     * callbackExtension. That text is parsed as BaseBean, and any code other than 200 is a
     * refusal. A no-gold code opens the recharge dialog, while other codes show the server
     * message. In both cases the row is marked failed, the status is persisted and an effect
     * plays. Code 200 only scrolls. A parse exception is logged, and the row is then not redrawn.
     */
    private fun onMessageStatusChanged(message: IMMessage) {
        if (message.sessionId == sessionId && adapter.data.contains(message)
            && StringUtils.isNotEmpty(message.callbackExtension)
        ) {
            val index = adapter.data.indexOf(message)
            try {
                val baseBean = JsonUtil.fromJson(message.callbackExtension, BaseBean::class.java)
                if (baseBean.code != 200) {
                    if (BaseBean.isNoGold(baseBean.code)) {
                        RechargeDialogUtils.checkAndShowRechargeDialog(
                            this,
                            supportFragmentManager,
                            1,
                            "IMActivity-sendMessage",
                            0,
                            userCardData?.user?.avatar,
                            getString(R.string.cc)
                        )
                    } else {
                        tipDialog?.dismiss()
                        tipDialog = ConfirmDialog(context, -1, baseBean.msg)
                        tipDialog!!.show()
                    }
                    adapter.data[index].status = MsgStatusEnum.fail
                    NIMClient.getService(MsgService::class.java).updateIMMessageStatus(adapter.data[index])
                    ActivityEffects.play(activity, 100L)
                } else {
                    scrollToLatest()
                }
                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
            } catch (e: Exception) {
                Log.e("IMActivity", "registerObserver", e)
            }
        }
    }

    /**
     * A batch can hold messages for other peers, so each one is filtered by sessionId. A matching
     * message is appended, and a custom attachment on it is read as a GiftAttachment. The gift
     * animation plays only for type 1 with a gift whose animateType is 1 and whose resource is
     * non-empty. After each appended message, a read receipt for the newest list item is sent
     * unless the screen is stopped.
     */
    private fun onMessagesReceived(messages: List<IMMessage>) {
        for (message in messages) {
            if (message.sessionId == sessionId) {
                adapter.addData(message)
                if (message.msgType == MsgTypeEnum.custom && message.attachment != null) {
                    val attachment = message.attachment as GiftAttachment
                    // 收到带动画的礼物时播放礼物动画
                    if (attachment.type == 1 && attachment.data.gift != null
                        && attachment.data.gift.animateType == 1
                        && StringUtils.isNotEmpty(attachment.data.gift.animateResource)
                    ) {
                        giftAnimationHelper!!.play(attachment.data.gift.animateResource)
                    }
                }
                scrollToLatest()
                if (!isStopped) {
                    NIMClient.getService(MsgService::class.java)
                        .sendMessageReceipt(sessionId, adapter.data[adapter.data.size - 1])
                }
            }
        }
    }

    /**
     * Scans forward from i. Non-audio and outgoing items are skipped, the scan stops at the first
     * incoming voice already marked read, and it plays the first unread incoming voice. For
     * example, starting at 0 over [outgoing voice, text, unread incoming voice] it plays index 2.
     * An index outside the list ends the scan.
     */
    private fun playNextAudio(i: Int) {
        if (i < 0 || i >= adapter.data.size) {
            return
        }
        val touchuan: IMMessage? = adapter.data.get(i)
        if (touchuan == null || touchuan.attachment == null || touchuan.attachment !is AudioAttachment) {
            playNextAudio(i + 1)
            return
        }
        if (touchuan.direct == MsgDirectionEnum.Out) {
            playNextAudio(i + 1)
            return
        }
        if (touchuan.status == MsgStatusEnum.read) {
            return
        }
        onAudioClick(i)
    }

    /**
     * Removes only the first list item whose uuid equals the revoked message's uuid. Other copies
     * and unmatched notifications leave the list unchanged.
     */
    private fun onMessageRevoked(revokeMsg: RevokeMsgNotification?) {
        val size = adapter.data.size
        for (i in 0 until size) {
            if (revokeMsg?.message?.uuid == adapter.data.get(i).uuid) {
                adapter.remove(i)
                break
            }
        }
    }

    /**
     * Redraws every row whatever the receipts contain, so the read marks rendered by the adapter
     * are refreshed.
     */
    private fun notifyAdapterChanged(receipts: List<MessageReceipt>) {
        adapter.notifyDataSetChanged()
    }


    /**
     * Used when imStatus is 2. The message goes into local history only and is not sent to the
     * peer, and this method does not add it to the adapter itself.
     */
    private fun saveMessageLocally(message: IMMessage) {
        // 仅保存到本地
        NIMClient.getService(MsgService::class.java)
            .saveMessageToLocal(message, true)
    }

    /**
     * Sends one message and tracks it in the list. The price gate runs first, and a refused
     * message never reaches the list. For IMMessageImpl the callbackExtension is cleared, so that
     * the status checks below do not read a server result left over from an earlier attempt at the
     * same message. The message is appended before sending so that it appears at once. The
     * callback then settles its status, and resend decides whether the row moves to the bottom or
     * is redrawn in place.
     */
    private fun sendMessage3(
        message: IMMessage,
        resend: Boolean,
    ) {
        val price: PriceBean? = priceInfo

        if (price != null) {
            val notAllowed = price.data?.pm?.allowed == false

            if (notAllowed) {
                tipDialog?.dismiss()
                val reason = priceInfo?.data?.pm?.reason ?: ResUtils.getString(context, R.string.sl)
                tipDialog = ConfirmDialog(
                    context, -1, reason
                )
                tipDialog!!.show()
                return
            }
        }

        if (message is IMMessageImpl) {
            message.setCallbackExtension("")
        }

        // Push settings sent with the message: a channel id, a sound under apsField, the current
        // user's avatar and an extra notify flag. The value 5 is only the map's initial capacity.
        val pushPayload = HashMap<String, Any>(5)
        pushPayload["channel_id"] = "high_system"
        pushPayload["apsField"] = Collections.singletonMap("sound", "im_message.wav")
        PushPayloadUtils.putAvatar(pushPayload, MyApplication.getCurrentUser().avatar)
        pushPayload["extra"] = Collections.singletonMap("notify_effect", 1)

        message.setPushPayload(pushPayload)

        // 添加消息到适配器
        adapter.addData(message)
        // 滚动到最新消息
        scrollToLatest()

        // Environment tag carried on the message. It is set after the message is added to the list
        // but before sendMessage is called.
        message.setEnv("duoyop2p") // 设置环境标志

        // 发送消息
        NIMClient.getService(MsgService::class.java).sendMessage(message, resend)
            .setCallback(object : SendCallback {
                // A successful send can still be a server refusal carried in callbackExtension.
                // Empty means success, a parsed code of 200 means success, and any other code or a
                // parse failure means failed. For a resend the message is removed and added again
                // so that it becomes the newest row. For a first send only its row is redrawn.
                // updateSendHint(true) runs in both cases.
                override fun onSuccess(param: Void?) {
                    val index: Int = adapter.data.indexOf(message)
                    DebugLog.log("发送成功" + message.content)
                    updateSendHint(true)
                    if (resend) {
                        if (StringUtils.isEmpty(message.callbackExtension)) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val baseBea: BaseBean = JsonUtil.fromJson(
                                    message.callbackExtension, BaseBean::class.java
                                )
                                if (baseBea.code == 200) {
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
                        scrollToLatest()
                    } else {
                        if (StringUtils.isEmpty(message.callbackExtension)) {
                            message.status = MsgStatusEnum.success
                        } else {
                            try {
                                val baseBean: BaseBean = JsonUtil.fromJson(
                                    message.callbackExtension, BaseBean::class.java
                                )
                                if (baseBean.code == 200) {
                                    message.status = MsgStatusEnum.success
                                } else {
                                    message.status = MsgStatusEnum.fail
                                }
                            } catch (e: Exception) {
                                message.status = MsgStatusEnum.fail
                            }
                        }
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }

                // Looks the message up again because rows may have moved since sending. If it is
                // no longer in the list, nothing is changed.
                override fun onFailed(code: Int) {
                    DebugLog.log("发送失败" + message.content + code)
                    val index: Int = adapter.data.indexOf(message)
                    if (index >= 0) {
                        val failed: IMMessage = adapter.data.get(index)
                        failed.setStatus(MsgStatusEnum.fail)
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }

                // Treated the same as onFailed: the row, if still present, is marked failed and
                // redrawn.
                override fun onException(exception: Throwable) {
                    DebugLog.log("发送失败" + message.content + JsonUtil.toJson(exception))
                    val index: Int = adapter.data.indexOf(message)
                    if (index >= 0) {
                        val failed: IMMessage = adapter.data.get(index)
                        failed.setStatus(MsgStatusEnum.fail)
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
            })
    }


    /**
     * Only starts the download. onAudioClick does not play the voice afterwards, so it plays on a
     * later tap once its path is set.
     */
    private fun downloadAttachment3(message: IMMessage) {
        NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
    }

    /**
     * Each picked item uses its compressed file when it was compressed and otherwise its real
     * path. imStatus is checked per item, so with status 3 the prompt toast is shown once for each
     * file.
     */
    private fun sendMediaFiles(result: List<LocalMedia>) {
        for (item in result) {
            val file =
                if (item.isCompressed) File(item.compressPath) else File(item.realPath)
            // 构造图片消息
            // 发送图片消息
            if (userCard?.data?.imStatus == 1) {
                val imageMessage = MessageBuilder.createImageMessage(
                    this@IMActivity.sessionId, this@IMActivity.sessionType, file, file.name
                )
                sendMessage3(imageMessage, false)
            } else if (userCard?.data?.imStatus == 2) {
                val imageMessage = MessageBuilder.createImageMessage(
                    this@IMActivity.sessionId, this@IMActivity.sessionType, file, file.name
                )
                saveMessageLocally(imageMessage)
            } else if (userCard?.data?.imStatus == 3) {
                ToastUtils.showShort(
                    userCard?.data?.imPrompt
                )
            }
        }
    }

    /**
     * Puts a local-only gift prompt (GiftAttachment type -2) at index 0, the oldest end of the
     * list. It carries the peer's user data and album and is shown as incoming from the peer's IM
     * account. It is neither sent nor saved, so it exists only in the adapter. If the first item
     * is already a prompt, nothing is added, which keeps repeated short history pages from
     * stacking prompts.
     */
    private fun sendGiftPrompt(data: IMUserCardEntity.Data) {
        val rvsize = adapter.data.size

        if (rvsize > 0) {
            val first = adapter.data.firstOrNull()
            val type = first?.attachment

            // 列表首条已是礼物提示时不再重复添加
            if (type is GiftAttachment && (adapter.data.firstOrNull()?.attachment as GiftAttachment).type ==
                -2
            ) {
                return
            }
        }

        val giftMessage = GiftAttachment()
        giftMessage.setData(GiftAttachment.Data())
        giftMessage.data.setUser(data.user)
        album?.let {
            giftMessage.data.albumBean = it
        }
        giftMessage.type = -2
        val giftMessage1 = MessageBuilder.createCustomMessage(
            sessionId, sessionType, giftMessage
        )
        giftMessage1.setFromAccount(data.user?.imUsername)
        giftMessage1.setDirect(MsgDirectionEnum.In) // 设置为接收消息

        (adapter.data as MutableList<IMMessage?>).add(0, giftMessage1)

        // 使用 notifyDataSetChanged 刷新所有数据
        adapter.notifyDataSetChanged()

        // 滚动到最新消息
        scrollToLatest()
    }


    /**
     * The offset equals list height minus item height. For example, a 1000 px list and a 200 px
     * last item give 800, so the item spans 800–1000. If the item view is not laid out, the
     * earlier scroll from scrollToLatest is kept.
     */
    private fun scrollToOffset(
        layoutManager: LinearLayoutManager,
        targetPosition: Int,
    ) {
        // 获取目标 ItemView
        val targetView = layoutManager.findViewByPosition(targetPosition)

        // 如果找到目标 ItemView，让它的底部与列表底部对齐
        if (targetView != null) {
            layoutManager.scrollToPositionWithOffset(
                targetPosition,
                mViewBinding.rvIM.measuredHeight - targetView.measuredHeight
            )
        }
    }

    /**
     * A tap on the attachment that is playing stops it and returns. Any other tap stops the
     * current player and starts a new one from the attachment path on the music stream. onPrepared
     * seeks to the saved position when the attachment is the one last played, so playback resumes
     * where it left off. Otherwise it records the new attachment. Completion and errors reset the
     * position, while an interrupt keeps it. Completion also moves on through playNextAudio.
     */
    private fun playAudio(
        attachment: AudioAttachment, position: Int, ims: ImageView?, yv1: SVGAImageView?, im: TextView?,
    ) {
        // 如果已经在播放同一个音频，则停止播放
        if (playingAttachment != null && playingAttachment == attachment) {
            if (audioPlayer != null && audioPlayer!!.isPlaying()) {
                audioPlayer!!.stop()
                return
            }
        }
        val listener = object : OnPlayListener {
            override fun onPrepared() {
                startVoiceAnimation(position, ims, yv1, im)
                if (playingAttachment == attachment) {
                    // 同一条语音，跳转到上次播放的位置
                    audioPlayer!!.seekTo(playingPosition.toInt())
                } else {
                    playingAttachment = attachment
                }
            }

            override fun onCompletion() {
                playingPosition = 0
                stopVoiceAnimation(position, ims, yv1, im)
                // 播放下一条未读语音
                playNextAudio(position + 1)
            }

            override fun onInterrupt() {
                // 中断播放 → 恢复动画
                stopVoiceAnimation(position, ims, yv1, im)
            }

            override fun onError(error: String) {
                // 错误播放 → 恢复动画
                playingPosition = 0
                stopVoiceAnimation(position, ims, yv1, im)
            }

            override fun onPlaying(curPosition: Long) {
                // 记录播放位置
                playingPosition = curPosition
            }
        }
        // 创建并启动新的语音播放
        audioPlayer?.stop()
        val player = AudioPlayer(
            context, attachment.getPath(),
            listener
        )
        audioPlayer = player
        player.start(AudioManager.STREAM_MUSIC)
    }

    /**
     * The voice SVGA asset is decoded again on every start, and the animation begins only when
     * decoding finishes. The view is made visible at once, and a decode error leaves it visible
     * without animation.
     */
    private fun startVoiceAnimation(
        position: Int, imageView: ImageView?, svgaImageView: SVGAImageView?, durationTextView: TextView?,
    ) {
        // 播放语音播放动画
        imageView?.setImageResource(R.mipmap.pf) // 显示动画图标

        SVGAParser(this).decodeFromAssets("im_voice.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView?.setImageDrawable(SVGADrawable(videoItem))
                svgaImageView?.startAnimation()
            }

            override fun onError() {
            }
        })

        svgaImageView?.visibility = View.VISIBLE
        durationTextView?.visibility = View.GONE
    }

    /**
     * Reverses startVoiceAnimation: the default icon comes back, the animation is stopped and
     * cleared, and the duration text is shown again.
     */
    private fun stopVoiceAnimation(
        position: Int, imageView: ImageView?, svgaImageView: SVGAImageView?, durationTextView: TextView?,
    ) {
        // 停止语音播放动画
        imageView?.setImageResource(R.mipmap.pj) // 恢复默认图标
        svgaImageView?.stopAnimation(true) // 清除动画
        svgaImageView?.visibility = View.GONE
        durationTextView?.visibility = View.VISIBLE
    }

    /**
     * position is a data index: the item click handler passes the header-adjusted index here. An
     * unread voice is first marked read, the change is persisted and its unread dot is hidden. The
     * bubble view is chosen by message direction, and the icon, animation and duration views are
     * then looked up inside it. If no bubble view is found, all three are null and the voice plays
     * without animation. Non-voice items show a toast.
     */
    fun onAudioClick(position: Int) {
        val item: IMMessage? = adapter.getItem(position)

        if (item != null && item.getAttachment() != null && item.getAttachment() is AudioAttachment) {
            val audioAttachment: AudioAttachment = item.getAttachment() as AudioAttachment
            if (StringUtils.isNotEmpty(audioAttachment.path)) {
                // 如果语音未读，则更新消息状态
                if (item.status != MsgStatusEnum.read) {
                    item.status = MsgStatusEnum.read
                    NIMClient.getService(MsgService::class.java)
                        .updateIMMessageStatus(item)
                    val unreadDot: View? = adapter.getViewByPosition(
                        adapter.headerLayoutCount + position, R.id.azm
                    )
                    if (unreadDot != null) {
                        unreadDot.setVisibility(View.GONE)
                    }
                }

                // 获取语音气泡
                val bubble: View?
                if (item.getDirect() == MsgDirectionEnum.In) {
                    bubble = adapter.getViewByPosition(position, R.id.y9)
                } else {
                    bubble = adapter.getViewByPosition(position, R.id.yd)
                }
                val isOutBubble = bubble != null && bubble.id == R.id.yd

                // 播放语音并控制动画
                playAudio(
                    audioAttachment,
                    position,
                    if (isOutBubble) bubble?.findViewById<ImageView>(R.id.to) else bubble?.findViewById<ImageView>(R.id.ti),
                    if (isOutBubble) bubble?.findViewById<SVGAImageView>(R.id.tn) else bubble?.findViewById<SVGAImageView>(R.id.th),
                    if (isOutBubble) bubble?.findViewById<TextView>(R.id.aee) else bubble?.findViewById<TextView>(R.id.aea)
                )
            } else {
                // 语音文件未下载，执行下载操作
                val notDownloaded: IMMessage = adapter.data.get(position)
                downloadAttachment3(notDownloaded)
            }
            return
        }
        ToastUtils2.show(context, R.string.sp)
    }

    /**
     * Reads the peer account with !! and so throws when the extra is missing. start() never
     * launches without one. When source equals the simple name of HomeNearbyFm, the first history
     * query waits for the "hi.svga" animation to finish. Otherwise it runs at once. The user card
     * is requested without a gift prompt, along with the intimacy. Last, if ActivityStack holds an
     * IMActivity entry for the same peer, that instance is finished.
     */
    override fun initData(bundle: Bundle?) {
        val stringExtra: String? = intent.getStringExtra("imUsername")
        sessionId = stringExtra!!
        if (source == HomeNearbyFm::class.simpleName) {
            mViewBinding.sayHiSvga.visibility = View.VISIBLE
            // 打招呼动画结束后再拉取历史消息
            mViewBinding.sayHiSvga.callback = object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onFinished() {
                    presenter.queryHistory(
                        getLatestMessage(), queryDirection, pageSize, true
                    )
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }
            }
            SVGAParser(this).decodeFromAssets("hi.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    mViewBinding.sayHiSvga.setImageDrawable(SVGADrawable(videoItem))
                    mViewBinding.sayHiSvga.startAnimation()
                }

                override fun onError() {
                }
            })
        } else {
            presenter.queryHistory(
                getLatestMessage(), queryDirection, pageSize, true
            )
        }

        presenter.getUserCard(NumberStringUtils.getOnlyNumberToString(sessionId), false)
        presenter.loadIntimacy(NumberStringUtils.getOnlyNumberToString(sessionId), false)


        if (ActivityStack.hasActivity(IMActivity::class.java)) {
            val activities = ActivityStack.getActivities()
            for (entry in activities.entries) {
                if (entry.key == IMActivity::class.java) {
                    if ((entry.value as IMActivity).getSessionId() == sessionId) {
                        ActivityStack.finishActivity(entry.value as Activity)
                        return
                    }
                }
            }
        }
    }

    @JvmName("chatViewModel") // the delegated chatVM has getChatVM() as its JVM getter
    private fun getChatVM(): ChatVM {
        return chatVM
    }

    /**
     * The stack trimming runs only when more than 3 activities are open and more than 2 of them
     * are IMActivity. It keeps the first and last chat screens and finishes all the ones in
     * between. For example, with IM1..IM4 open, IM2 and IM3 are finished. Any exception from this
     * step is swallowed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        try {
            val activityList = ActivityUtils.getActivityList()
            if (activityList.size > 3) {
                val imActivities: MutableList<Activity> =
                    java.util.ArrayList<Activity>()
                for (activity in activityList) {
                    if (activity is IMActivity) {
                        imActivities.add(activity)
                    }
                }
                // 只保留最早和最新的聊天页
                if (imActivities.size > 2) {
                    for (index in 1 until imActivities.size - 1) {
                        imActivities[index].finish()
                    }
                }
            }
        } catch (_: Exception) {
        }

        source = intent.getStringExtra("key_source")
        // 工具和控件
        inputPanelController = InputPanelController.forActivity(this)
        inputPanelController!!
            .setEditText(mViewBinding.editIMSend)
            .setPanelLayout(mViewBinding.rlIMBottomLayout)
            .setToolbarLayout(mViewBinding.llIMSend)
            .setToggleButton(mViewBinding.btnImVoiceSwitch)
            .setRecordButton(mViewBinding.rbtnImVoice)
            .setPanel(
                mViewBinding.llGiftLayout.root,
                SizeUtils.dp2px(321f)
            )
            .setTriggerView(mViewBinding.btnIMGift)

        val linearLayoutManager = LinearLayoutManager(context)

        mViewBinding.rvIM.setLayoutManager(linearLayoutManager)
        mViewBinding.rvIM.setAdapter(adapter)

        // Only pull-down refresh is used, and it loads older history through getLatestMessage.
        // Load-more at the bottom is turned off.
        mViewBinding.srlIM.setEnableLoadMore(false)

        // 禁用 RecyclerView 的条目变更动画
        val itemAnimator =
            (mViewBinding.rvIM.getItemAnimator() as SimpleItemAnimator)
        // With change animations off, the frequent notifyItemChanged calls for status and
        // translation updates redraw rows in place instead of cross-fading them.
        itemAnimator.supportsChangeAnimations = false
        mViewBinding.srlIM.setOnRefreshListener {
            presenter.queryHistory(
                getLatestMessage(), queryDirection, pageSize, true
            )
        }

        // The adapter reports positions that include header rows, so index subtracts
        // headerLayoutCount. An index past the data size is ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val index = position - adapter.headerLayoutCount
            if (index >= adapter.data.size) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                // Needs the loaded card. Call API version 2 routes through
                // ActivityRouteUtils.startVideoCall, and any other value opens VideoCallActivity
                // directly.
                R.id.btnCall -> {
                    val otherUserBean = userCardData?.user
                    if (otherUserBean != null) {
                        val value: UserConfigBean? =
                            LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        if (value?.data?.callApiVersion == 2) {
                            with(ActivityRouteUtils) {
                                startVideoCall(this@IMActivity, id = otherUserBean.id.toString(), trace = "Chat_Btn")
                            }
                        } else {
                            VideoCallActivity.startWithUser(this, otherUserBean.id, otherUserBean, 1, "Chat_Btn")
                        }
                    }
                }

                // Users whose config shows a payment get a toast. Everyone else, including users
                // with no config loaded, gets the recharge dialog.
                R.id.ez -> {
                    val value: UserConfigBean? =
                        LiveDataBus.with("user_config", UserConfigBean::class.java).value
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

                R.id.ho, R.id.a5h -> ActivityRouteUtils.openPersonalInfo(
                    this, NumberStringUtils.getOnlyNumberToString(sessionId)
                )

                // Builds the preview list from every image message in the list, preferring the
                // local path over the URL. Each image is keyed by its time cut to Int, and the
                // tapped row is matched by the same conversion. The first image with an equal key
                // becomes the start position, and position 0 is used when none matches.
                R.id.te, R.id.tk -> {
                    // 收集会话中的全部图片用于预览
                    val images = ArrayList<ImagesBean>()
                    for (message in adapter.data) {
                        if (message.msgType == MsgTypeEnum.image) {
                            val bean = ImagesBean()
                            bean.id = message.time.toInt().toLong()
                            val attachment = message.attachment as ImageAttachment
                            if (StringUtils.isNotEmpty(attachment.path)) {
                                bean.image = attachment.path
                            } else {
                                bean.image = attachment.url
                            }
                            images.add(bean)
                        }
                    }
                    val clickedTime = adapter.data[index].time.toInt().toLong()
                    var currentPosition = 0
                    for (i in 0 until images.size) {
                        if (images[i].id == clickedTime) {
                            currentPosition = i
                            break
                        }
                    }
                    val medias = ArrayList<LocalMedia>()
                    for (bean in images) {
                        val media = LocalMedia()
                        media.path = bean.image
                        medias.add(media)
                    }
                    PictureSelectorHelper.openPreview2(this, medias, 2, currentPosition)
                }

                // The resend branch first lets sendMessage3 append the same message again at the
                // end, then removes the old row at index. The row therefore moves to the bottom.
                // For example, retrying row 3 of 10 leaves one copy, at the end.
                R.id.tp -> {
                    if (System.currentTimeMillis() - lastResendClickTime < 500L) {
                        return@setOnItemChildClickListener
                    }
                    lastResendClickTime = System.currentTimeMillis()
                    sendMessage3(adapter.data[index], true)
                    adapter.remove(index)
                }

                // Disables the translate button and sets the k0 icon, storing the resource id in
                // the tag so that the icon is only changed when the tag differs. The data index
                // goes to the presenter and comes back in onTranslateResult to find the row.
                R.id.tt -> {
                    val viewByPosition = adapter.getViewByPosition(position, R.id.tt)
                    if (viewByPosition != null) {
                        val btnTranslate = viewByPosition as ImageView
                        btnTranslate.isEnabled = false
                        if (btnTranslate.tag != null) {
                            val tag = btnTranslate.tag
                            if (tag !is Int || R.mipmap.k0 != tag) {
                                btnTranslate.setImageResource(R.mipmap.k0)
                                btnTranslate.tag = R.mipmap.k0
                            }
                        } else {
                            btnTranslate.setImageResource(R.mipmap.k0)
                            btnTranslate.tag = R.mipmap.k0
                        }
                    }
                    presenter.translate(adapter.data[index].content, index)
                }

                // Uses the same routing as btnCall but with the "Chat_Video" trace.
                R.id.y4, R.id.y5 -> {
                    val otherUserBean = userCardData?.user
                    if (otherUserBean != null) {
                        val value: UserConfigBean? =
                            LiveDataBus.with("user_config", UserConfigBean::class.java).value
                        if (value?.data?.callApiVersion == 2) {
                            with(ActivityRouteUtils) {
                                startVideoCall(this@IMActivity, id = otherUserBean.id.toString(), trace = "Chat_Video")
                            }
                        } else {
                            val targetUserId = userCardData?.user?.id ?: 0L
                            VideoCallActivity.startWithUser(activity, targetUserId, otherUserBean, 1, "Chat_Video")
                        }
                    }
                }

                // Both voice bubble ids lead to onAudioClick, which tells the directions apart by
                // looking up the bubble again.
                R.id.y9, R.id.yd -> onAudioClick(index)

                // Only non-VIP users are sent to the VIP dialog; for VIP users the tap does
                // nothing.
                R.id.aeg -> {
                    if (!MyApplication.getCurrentUser().isVip) {
                        RechargeDialogUtils.checkAndShowVip(this, supportFragmentManager)
                    }
                }
            }
        }

        // 快捷文本
        mViewBinding.tvQuickText1.setThrottleClickListener({
            // Quick texts go straight to sendMessage3 with a fixed string. Unlike typed text, they
            // do not check imStatus or the session prefix.
            val message: IMMessage =
                MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cm))
            sendMessage3(message, false)
        })
        mViewBinding.tvQuickText2.setThrottleClickListener({
            val message: IMMessage =
                MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cn))
            sendMessage3(message, false)
        })
        mViewBinding.tvQuickText3.setThrottleClickListener({
            val message: IMMessage =
                MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.co))
            sendMessage3(message, false)
        })
        mViewBinding.tvQuickText4.setThrottleClickListener({
            val message: IMMessage =
                MessageBuilder.createTextMessage(sessionId, sessionType, getString(R.string.cp))
            sendMessage3(message, false)
        })

        // After this, events posted to the bus reach receiverEvent.
        registerEventBus(true)

        giftAnimationHelper = GiftAnimationHelper(
            context, mViewBinding.svgaIM
        )
        giftAnimationHelper!!.setLooping(false)


        // Registered after giftAnimationHelper exists, because onMessagesReceived needs it for
        // gift animations. onDestroy unregisters these with the same observer instances.
        registerObservers(true)
        mViewBinding.editIMSend.setHint(R.string.se)
        observeViewModel(getChatVM())


        // An intimacy push counts when the peer's numeric id is either its sender or its receiver.
        // It is dropped until an intimacy value has been loaded. A jump from below 1.0 to 1.0 or
        // more triggers a reload. For example, 0.5 → 1.2 reloads, while 1.5 → 2.0 only updates the
        // local value. The local value is overwritten in both cases.
        LiveDataBus.with("NIM/im/intimacy", String::class.java)
            .observe(this) { json: String ->
                val push = JsonUtil.fromJson(
                    json, IntimacyUpdateBean::class.java
                )
                val otherUserId = NumberStringUtils.getOnlyNumberToString(sessionId).toInt()

                // 只处理当前会话的更新（A->B 或 B->A 的情况）
                if (push.data?.fromUserId == otherUserId || push.data?.toUserId == otherUserId) {
                    if (this.intimacy == null) {
                        return@observe
                    }

                    // 获取之前的亲密度
                    val prevValue = this.intimacy?.data?.intimacy ?: 0.0
                    // 亲密度从小于 1 变为大于等于 1 时重新拉取亲密度
                    if (prevValue < 1.0 && push.data.value >= 1.0) {
                        presenter.loadIntimacy(
                            NumberStringUtils.getOnlyNumberToString(sessionId), false
                        )
                    }

                    // 将最新亲密度同步到本地缓存
                    this.intimacy?.data?.intimacy = push.data.value
                }
            }
        // Only income events whose data.type is "im" show the income effect, using data.amount.
        LiveDataBus.with("NIM/diamond/income", String::class.java)
            .observe(this) { json ->
                val dataObj = JSONObject(json).getJSONObject("data")
                if (dataObj.getString("type") == "im") {
                    val amount = dataObj.getDouble("amount")
                    IncomeEffectHelper.show(context, amount)
                }
            }

        // Shows a default hint or starts a chat-config request. The observer below replaces the
        // hint once the config arrives.
        updateSendHint()
        getChatVM().observeChatConfig(this) { entity: ChatConfigEntity ->
            // 根据每条消息的金币花费设置输入框提示
            if (entity.goldCost > 0L) {
                // For example, a goldCost of 5 formats string R.string.cq with "5". A cost of 0 or
                // less uses the plain hint.
                mViewBinding.editIMSend.setHint(getString(R.string.cq, entity.goldCost.toString()))
            } else {
                mViewBinding.editIMSend.setHint(R.string.cr)
            }
        }
        // Each send-tip config saves a local tip message with subtype 99999 and the cost as its
        // content. It is written to local history, not sent to the peer.
        getChatVM().observeSendTipConfig(this) { entity: ChatConfigEntity ->
            // 在本地插入一条金币花费提示消息
            val message = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P)
            message.setSubtype(99999)
            message.setContent(entity.goldCost.toString())
            NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
        }
    }

    /**
     * The recording overlay is shown while recording and hidden on cancel or, in onRecordFinished,
     * on finish.
     */
    override fun onRecordCancelled() {
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    override fun onRecordStarted() {
        mViewBinding.vImRecordBg.visibility = View.VISIBLE
    }

    override fun createPresenter(): IMPresenter {
        return IMPresenter(this)
    }

    /**
     * Inflates the binding that mViewBinding holds for all later view access.
     */
    override fun createContentView(): View {
        mViewBinding = IMChatBinding.inflate(
            layoutInflater
        )
        return mViewBinding.root
    }

    /**
     * White status bar with dark icons. keyboardEnable lets the bar library adjust the layout when
     * the keyboard opens.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(activity)
            .fitsSystemWindows(true)
            .fullScreen(false)
            .statusBarColor(android.R.color.white)
            .navigationBarColor(R.color.x0)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initListener() {
        // 点击事件
        mViewBinding.flTitleBack.setOnClickListener(this)
        mViewBinding.editIMSend.setOnEditorActionListener(this)
        mViewBinding.flMore.setOnClickListener(this)
        mViewBinding.svga.setOnClickListener(this)
        mViewBinding.btnPicture.setOnClickListener(this)
        mViewBinding.btnAlbum.setOnClickListener(this)
        mViewBinding.llGiftLayout.btnSendGift.setOnClickListener(this)
        mViewBinding.llGiftLayout.llGiftRecharge.setOnClickListener(this)
        mViewBinding.iBtnSendMessage.setOnClickListener(this)

        // 布局高度变小（如键盘弹起）时滚动到最新消息
        mViewBinding.srlIM.addOnLayoutChangeListener { _: View?, _: Int, _: Int, _: Int, bottom: Int, _: Int, _: Int, _: Int, oldBottom: Int ->
            if (bottom < oldBottom && adapter.data.size != 0) {
                scrollToLatest()
            }
        }

        mViewBinding.rbtnImVoice.setOnFinishedRecordListener(this)
    }

    /**
     * Handles clicks for the views wired in initListener, dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.dz -> {
                if (isEveSession()) {
                    // Up to 9 images, compressed with a size setting of 500 and sent through
                    // sendMediaFiles. Cancelling does nothing.
                    PictureSelectorHelper.createMultiSelectPicker(this, 9, false, 2)
                        .setCompressEngine(
                            PictureSelectorHelper.createCompressEngine(500)
                        ) // 设置压缩引擎
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                sendMediaFiles(result) // 发送媒体文件
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }

            R.id.fk -> {
                if (isEveSession()) {
                    // Takes a photo with the camera and compresses it with a setting of 100. A
                    // null result is ignored.
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage()) // 仅拍照
                        .setCompressEngine(PictureSelectorHelper.createCompressEngine(100)) // 设置压缩
                        .setLanguage(2)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                if (result != null) {
                                    sendMediaFiles(result) // 发送媒体文件
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }

            R.id.fs -> {
                if (!isEveSession()) return

                // A selected id of -1 means no gift is chosen, so a toast is shown and nothing is
                // sent.
                if (mViewBinding.llGiftLayout.gvIM.getSelectGiftId() == -1) {
                    ToastUtils2.show(context, R.string.vw)
                    return
                }

                // The quantity defaults to 1 and is otherwise taken from the checked radio button.
                // For example, rbtnGift33 checked gives 33.
                var batch = 1
                if (!mViewBinding.llGiftLayout.rbtnGift1.isChecked) {
                    if (mViewBinding.llGiftLayout.rbtnGift11.isChecked) {
                        batch = 11
                    } else if (mViewBinding.llGiftLayout.rbtnGift33.isChecked) {
                        batch = 33
                    } else if (mViewBinding.llGiftLayout.rbtnGift77.isChecked) {
                        batch = 77
                    }
                }
                presenter.sendGift(
                    activity, NumberStringUtils.getOnlyNumberToString(sessionId),
                    mViewBinding.llGiftLayout.gvIM.getSelectGiftId(), batch
                )
            }

            R.id.oc -> {
                if (!sessionId.startsWith("eve")) return

                // Without a loaded card the tap only requests one, so the user has to tap again
                // once it has arrived.
                if (userCardData == null) {
                    presenter.getUserCard(
                        NumberStringUtils.getOnlyNumberToString(sessionId), false
                    )
                    return
                }
                val intent = Intent(
                    activity, ImDetailsActivity::class.java
                )
                intent.putExtra(
                    "otherUserBean", userCardData?.user
                )
                startActivityForResult(intent, remarksRequestCode)
            }

            R.id.of -> finish()

            R.id.pq -> {
                val text: String = mViewBinding.editIMSend.getText().toString()

                // imStatus 1 needs non-empty text and the "eve" prefix. The imStatus 2 branch
                // checks neither before saving locally. The text box is cleared before the message
                // leaves in both branches.
                if (userCard?.data?.imStatus == 1 && StringUtils.isNotEmpty(text) && isEveSession()) {
                    // 发送文本消息
                    val textMessage: IMMessage = MessageBuilder.createTextMessage(
                        sessionId, sessionType, text
                    )
                    mViewBinding.editIMSend.setText("")

                    sendMessage3(textMessage, false)
                } else if (userCard?.data?.imStatus == 2) {
                    val textMessage: IMMessage = MessageBuilder.createTextMessage(
                        sessionId, sessionType, text
                    )
                    mViewBinding.editIMSend.setText("")

                    saveMessageLocally(textMessage)
                } else if (userCard?.data?.imStatus == 3) {
                    ToastUtils.showShort(
                        userCard?.data?.imPrompt
                    )
                }
            }

            R.id.xu -> {
                // 打开充值弹窗
                if (userCardData?.user != null) {
                    val otherUserBean = this.userCardData!!.user
                    RechargeDialogUtils.checkAndShowRechargeDialog(
                        this,
                        supportFragmentManager,
                        1,
                        "from=im&toUserId=" + otherUserBean!!.id + "&position=giftDialog",
                        description = getString(R.string.cb)
                    )
                }
            }

            R.id.a9_ -> {
                // Returns early when no card is loaded. Otherwise it routes the same way as the
                // item call buttons.
                val otherUserBean = userCardData?.user ?: return
                val value: UserConfigBean? =
                    LiveDataBus.with(
                        "user_config", UserConfigBean::class.java
                    ).value
                if (value?.data?.callApiVersion == 2) {
                    with(ActivityRouteUtils) {
                        startVideoCall(this@IMActivity, id = otherUserBean.id.toString(), trace = "Chat_Btn")
                    }
                } else {
                    val targetUserId = userCardData?.user?.id ?: 0L
                    VideoCallActivity.startWithUser(
                        activity,
                        targetUserId,
                        otherUserBean,
                        1,
                        "Chat_Btn"
                    )
                }
            }
        }
    }


    /**
     * The recording's Float duration is truncated when converted, so 2.9 becomes 2. The overlay is
     * hidden whatever imStatus is.
     */
    override fun onRecordFinished(audioFile: File, duration: Float) {
        if (userCard?.data?.imStatus == 1) {
            val audio = MessageBuilder.createAudioMessage(
                sessionId, sessionType, audioFile, duration.toLong()
            )
            sendMessage3(audio, false)
        } else if (userCard?.data?.imStatus == 2) {
            val audioMessage = MessageBuilder.createAudioMessage(
                sessionId, sessionType, audioFile, duration.toLong()
            )
            saveMessageLocally(audioMessage)
        } else if (userCard?.data?.imStatus == 3) {
            ToastUtils.showShort(
                userCard?.data?.imPrompt
            )
        }
        mViewBinding.vImRecordBg.visibility = View.GONE
    }

    /**
     * Switches the input panel into wallet mode and caches the raw JSON so that loadGiftList can
     * show it at once next time.
     */
    override fun onGiftListLoaded(result: String) {
        this.inputPanelController?.walletMode = true
        CacheUtils.put(CacheKeys.getInstance().giftListCacheKey, result)
        val giftListBean = JsonUtil.fromJson(result, GiftListBean::class.java)
        //竖着的礼物列表
        mViewBinding.llGiftLayout.gvIM.setGiftList(
            false, false, giftListBean.data?.list
        )
    }

    override fun onWalletLoaded(result: String) {
        val walletBean = JsonUtil.fromJson(result, MyWalletBean::class.java)
        // A missing gold value is shown as the text "null", since Kotlin's toString on null gives
        // that.
        mViewBinding.llGiftLayout.tvYueXiaBalance.setText(walletBean.data?.wallet?.gold.toString())
    }

    /**
     * Intimacy results are received but not used here.
     */
    override fun onIntimacyLoaded(success: Boolean, result: String, flag: Boolean) {
    }

    /**
     * The balance shown is the gold value returned by the gift-send response.
     */
    override fun onGiftSent(result: String, giftId: Int) {
        ToastUtils2.show(context, R.string.w2)
        val giftSendBackBean = JsonUtil.fromJson(result, GiftSendBackBean::class.java)
        mViewBinding.llGiftLayout.tvYueXiaBalance.text = giftSendBackBean.data?.gold.toString()
    }

    /**
     * The first page replaces the empty list, scrolls to the bottom and sends a receipt. Later
     * pages are inserted at index 0 as older messages. Refresh stays enabled only after a full
     * page. For example, 50 items keep it on, while 12 or 0 turn it off. A short page also inserts
     * the gift prompt, or requests the card with showGiftPrompt true so that onUserCardLoaded
     * inserts it.
     */
    override fun onMessageHistory(messageList: List<IMMessage>) {
        mViewBinding.srlIM.finishRefresh()
        if (messageList.size != 0) {
            if (adapter.data.size == 0) {
                adapter.setNewData(messageList.toMutableList())
                if (adapter.data.size > 0) {
                    scrollToLatest()
                    NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                        sessionId,
                        adapter.data[adapter.data.size + adapter.headerLayoutCount - 1]
                    )
                }
            } else {
                adapter.addData(0, messageList)
            }
            // 不足一页说明没有更早的消息
            if (messageList.size < pageSize) {
                mViewBinding.srlIM.setEnableRefresh(false)
            } else {
                mViewBinding.srlIM.setEnableRefresh(true)
            }
        } else {
            mViewBinding.srlIM.setEnableRefresh(false)
        }
        if (messageList.size < pageSize) {
            val data = userCardData
            if (data != null) {
                sendGiftPrompt(data)
            } else {
                presenter.getUserCard(NumberStringUtils.getOnlyNumberToString(sessionId), true)
            }
        }
    }

    /**
     * Parses the card and keeps the entity even when null, but replaces userCardData only with
     * non-null data. Calls are enabled only for an active peer. The badge shows the in-call state
     * first, then the active state, and otherwise a third state. With no user, the badge is
     * hidden.
     */
    override fun onUserCardLoaded(result: String, imageList: String?, showGiftPrompt: Boolean) {
        // 解析JSON数据并更新UI
        val jsonObject = JsonUtil.fromJson(
            result, IMUserCardEntity::class.java
        )
        userCard = jsonObject

        if (jsonObject != null) {
            this.userCardData = jsonObject.data
        }
        // The album is parsed from the post images' JSON when there is one, and
        // it is cut to its first 4 images.
        if (!imageList.isNullOrBlank()) {
            album = JsonUtil.fromJson(
                imageList, AlbumBean::class.java
            )
            // 最多保留 4 张相册图片
            val images = album?.data?.images
            if (images != null && images.size > 4) {
                // subList is a view of the original list, so it is copied into a new ArrayList.
                // Six images become the first four.
                val subList = images.subList(0, 4)
                album?.data?.images = ArrayList(subList)
            }
        }

        adapter.updateCallEnabled(userCardData?.user?.active == 1)
        mViewBinding.tvTitle.text = userCardData?.user?.nickname

        if (showGiftPrompt) {
            userCardData?.let { sendGiftPrompt(it) }
        }

        val user = userCardData?.user
        if (user != null) {
            // 在线状态标识
            if (user.inCall == 1) {  // 通话中
                mViewBinding.tvCallStatus.setText(R.string.uu)
                mViewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.wx)
                mViewBinding.llPersonOnLineStatus.setVisibility(View.VISIBLE)
            } else if (user.active == 1) {  // 活跃
                mViewBinding.tvCallStatus.setText(R.string.uw)
                mViewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.wc)
                mViewBinding.llPersonOnLineStatus.setVisibility(View.VISIBLE)
            } else {
                mViewBinding.llPersonOnLineStatus.setVisibility(View.VISIBLE)
                mViewBinding.llPersonOnLineStatus.setBackgroundResource(R.drawable.wk)
                mViewBinding.tvCallStatus.setText(R.string.uv)
            }
            ImageLoader.load(
                this, user.avatar, mViewBinding.ivAvatar, R.mipmap.cr
            )
        } else {
            mViewBinding.llPersonOnLineStatus.setVisibility(View.GONE)
        }
    }

    /**
     * A non-empty translation is stored in the message's localExtension under "TRANSLATE" plus the
     * current locale language, for example "TRANSLATEen". It is persisted through updateIMMessage
     * and its row redrawn. On failure the button is re-enabled and its jz icon restored, skipping
     * setImageResource when the tag already holds jz.
     */
    override fun onTranslateResult(success: Boolean, data: String, position: Int) {
        if (success) {
            val translateBean = JsonUtil.fromJson(
                data, TranslateBean::class.java
            )
            val text: String? = translateBean?.data?.text
            if (StringUtils.isNotEmpty(text)) {
                val message: IMMessage? = adapter.data.get(position)
                var localExtension: MutableMap<String, Any?>? = message?.localExtension
                if (localExtension == null) {
                    localExtension = HashMap()
                }
                localExtension[(("TRANSLATE") + MyApplication.getLocale().getLanguage())] =
                    if (translateBean != null) translateBean.data?.text else null
                adapter.data.get(position)?.setLocalExtension(localExtension)
                val itemPosition = adapter.headerLayoutCount + position
                adapter.notifyItemChanged(itemPosition)
                scrollToLatest()
                NIMClient.getService(MsgService::class.java)
                    .updateIMMessage(adapter.data.get(position))
            }
        } else {
            // 翻译失败，恢复按钮状态和图标
            val view = adapter.getViewByPosition(adapter.headerLayoutCount + position, R.id.tt)
            if (view != null) {
                val btnTranslate = view as ImageView
                btnTranslate.isEnabled = true

                // 只有在当前图标不是 jz 时才修改
                if (btnTranslate.getTag() != null) {
                    val tag = btnTranslate.getTag()
                    if (tag is Int && R.mipmap.jz == tag) {
                        return
                    }
                }

                btnTranslate.setImageResource(R.mipmap.jz)
                btnTranslate.setTag(R.mipmap.jz)
            }
        }
    }

    /**
     * The first back press closes an open bottom panel. Only when the panel is hidden does back
     * leave the screen.
     */
    override fun onBackPressed() {
        if (mViewBinding.rlIMBottomLayout.isShown) {
            // 关闭底部面板
            mViewBinding.rlIMBottomLayout.setVisibility(View.GONE)

            inputPanelController?.hidePanel(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * On ACTION_DOWN outside the text box, send button, gift button and bottom panel, it closes
     * the panel. It also hides the keyboard when the touch falls outside the focused view. Normal
     * dispatch then continues. Other actions go to the window and then to onTouchEvent, the same
     * order Activity.dispatchTouchEvent uses for them.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            //除输入框、发送按钮、礼物按钮和底部面板外，点击其他区域收起面板和键盘
            if (ViewTouchUtils.isTouchOutside(mViewBinding.editIMSend, event)) {
                if (isTouchOutside(mViewBinding.iBtnSendMessage, event) && isTouchOutside(
                        mViewBinding.btnIMGift,
                        event
                    ) && isTouchOutside(mViewBinding.rlIMBottomLayout, event)
                ) {
                    val currentFocus: View? = this.currentFocus

                    if (mViewBinding.rlIMBottomLayout.visibility == View.VISIBLE
                    ) {
                        mViewBinding.rlIMBottomLayout.setVisibility(View.GONE)

                        inputPanelController?.hidePanel(false)
                    }

                    if (currentFocus != null && ViewTouchUtils.isTouchOutside(
                            currentFocus, event
                        )
                    ) {
                        hideKeyboard()
                    }
                }
            }
            return super.dispatchTouchEvent(event)
        }
        val window = window
        return if (window != null && window.superDispatchTouchEvent(event)) {
            true
        } else onTouchEvent(event)
    }

    // 判断点击事件坐标是否在View区域外
    fun isTouchOutside(targetView: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        return event.x < x || event.x > x + targetView.width || event.y < y || event.y > y + targetView.height
    }

    /**
     * 隐藏输入法
     */
    fun hideKeyboard() {
        // Uses the decor view's window token. Before the decor view exists, nothing is hidden.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = window.peekDecorView()
        if (view != null) {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Called with true in initView and false in onDestroy. Unregistering depends on passing the
     * same observer instances.
     */
    fun registerObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(statusObserver, register)
        NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(revokeObserver, register)
    }

    /**
     * Result 5002 from the details screen clears the whole list. Result 5003 reloads intimacy.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == remarksRequestCode) {
            if (resultCode == remarksResultCode) {
                adapter.setNewData(null)
            } else if (resultCode == removeResultCode) {
                presenter.loadIntimacy(
                    NumberStringUtils.getOnlyNumberToString(sessionId), false
                )
            }
        }
    }

    /**
     * Empty text returns false so the default editor handling goes on. Any other text consumes the
     * action, even outside "eve" sessions where nothing is sent.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val view = v!!
        if (StringUtils.isEmpty(view.text.toString())) return false
        if (isEveSession()) {
            if (userCard?.data?.imStatus == 1) {
                val textMessage: IMMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, view.text.toString()
                )
                mViewBinding.editIMSend.setText("")

                sendMessage3(textMessage, false)
            } else if (userCard?.data?.imStatus == 2) {
                val textMessage: IMMessage = MessageBuilder.createTextMessage(
                    sessionId, sessionType, view.text.toString()
                )
                mViewBinding.editIMSend.setText("")

                saveMessageLocally(textMessage)
            } else if (userCard?.data?.imStatus == 3) {
                ToastUtils.showShort(
                    userCard?.data?.imPrompt
                )
            }
        }
        return true
    }


    override fun onResume() {
        super.onResume()

        // The call button animation is decoded again on every resume and stopped again in onPause.
        SVGAParser(this).decodeFromAssets("call.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                mViewBinding.svga.setImageDrawable(SVGADrawable(videoItem))
                mViewBinding.svga.startAnimation()
            }

            override fun onError() {
            }
        })


        isStopped = false

        // Marks this peer as the current chat account, registers the receipt observer and
        // acknowledges the newest loaded message. onStop undoes the first two.
        ImWebsocketEventHandler.setChattingAccount(sessionId, sessionType)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMessageReceipt(receiptObserver, true)
        if (adapter.data.size != 0) {
            val message = adapter.data.get(adapter.data.size - 1)
            NIMClient.getService(MsgService::class.java).sendMessageReceipt(sessionId, message)
        }
    }

    override fun onPause() {
        super.onPause()

        mViewBinding.svga.stopAnimation(true)
    }

    /**
     * Clears the chat account to MSG_CHATTING_ACCOUNT_NONE, stops receipt observation and stops
     * any playing voice. Incoming messages still arrive, but isStopped keeps receipts from being
     * sent for them.
     */
    override fun onStop() {
        super.onStop()
        isStopped = true
        ImWebsocketEventHandler.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType)
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeMessageReceipt(receiptObserver, false)

        // 停止音频播放
        if (audioPlayer != null && audioPlayer!!.isPlaying()) {
            audioPlayer!!.stop()
        }
    }

    /**
     * Clearing the say-hi callback keeps a late animation finish from querying history after
     * destroy. The gift helper is released, or the SVGA view is stopped directly when no helper
     * was created.
     */
    override fun onDestroy() {
        mViewBinding.sayHiSvga.callback = null
        tipDialog?.dismiss()
        registerObservers(false)
        animator?.cancel()
        val helper = giftAnimationHelper
        if (helper != null) {
            helper.release()
        } else {
            mViewBinding.svgaIM.stopAnimation()
            mViewBinding.svgaIM.clearAnimation()
        }
        super.onDestroy()
    }

    /**
     * Only users with vipType 1 get the per-message cost hint, through a chat-config request whose
     * result reaches observeChatConfig. Everyone else gets a fixed hint. After each successful
     * send it runs with true, which passes the flag through to getChatConfig.
     */
    private fun updateSendHint(usingPlanB: Boolean = false) {
        val data = LiveDataBus
            .with("user_config", UserConfigBean::class.java)
            .value?.data
        if (data != null && data.vipType == 1) {
            getChatVM().getChatConfig(NumberStringUtils.getOnlyNumberToString(sessionId), usingPlanB)
        } else {
            mViewBinding.editIMSend.setHint(R.string.cu)
        }
    }

    /**
     * "get_gift_list" shows the cached gifts and then fetches the gift list and wallet.
     * "update_wallet" reads a MyWalletBean from the event and shows its gold. "get_im_wallet" only
     * refetches the wallet.
     */
    override fun receiverEvent(event: Event<*>) {
        when (event.key) {
            "get_gift_list" -> {
                loadGiftList()
                presenter.getGiftList()
                presenter.getWallet()
            }

            "update_wallet" -> {
                run {
                    val wallett = event.data as MyWalletBean
                    mViewBinding.llGiftLayout.tvYueXiaBalance
                        .text =
                        wallett.data?.wallet?.gold.toString()
                }
            }

            "get_im_wallet" -> {
                presenter.getWallet()
            }
        }
    }

    companion object {
        /**
         * Does nothing for a null or empty account. source may be null and is stored as the
         * "key_source" extra, which initView reads.
         */
        fun start(context: Context, imUsername: String?, source: String? = null) {
            if (imUsername.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, IMActivity::class.java).apply {
                putExtra("imUsername", imUsername)
                putExtra("key_source", source)
            }
            context.startActivity(intent)
        }
    }
}
