/*
 * Renders a chat conversation of NIM IMMessage items in a RecyclerView. getItemViewType turns each
 * message's msgType, and for custom messages its GiftAttachment type, into a view type code;
 * onCreateViewHolder inflates the matching layout; convert fills the row. convert works in three
 * stages: the time header, a content branch chosen by tip, incoming or outgoing direction, and a
 * server note read from callbackExtension. Nearly every tap is forwarded to the item child click
 * listener with the row's layout position. Binding state is shared through the callEnabled flag
 * and through view tags, which onViewAttachedToWindow reads to restart blink animations that
 * onViewDetachedFromWindow stops.
 */
package com.syveza.app.mvp.ui.adapter

import android.graphics.Color
import android.graphics.Outline
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.entity.CustomMessageType
import app.cylatix.syveza.entity.MapsMessageEntity
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import adapter.BannerIndicatorAdapter
import app.syveza.core.DateUtils
import app.syveza.core.MediaInfo
import app.image.ImageLoader
import app.imageload.ImageLoader2
import app.media.PictureEngines as CompressEngine
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.VideoFrameBinding
import baserecycler.BaseRecyclerAdapter
import com.base.common.view.CircleImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.BaseBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.view.HeadRadiuImageView
import com.syveza.app.mvp.view.bubble.BubbleLinearLayout
import com.syveza.app.mvp.view.bubble.BubbleTextView
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import utils.StringUtils
import util.JsonUtil
import util.ResourceUtil
import util.NumberFormatter
import utils.DebugLog

/**
 * R.layout.ig is passed to the base adapter as its layout. onCreateViewHolder also uses it
 * directly for text and system rows, so a single layout holds both an incoming half and an
 * outgoing half.
 */
class IMAdapter() :
    BaseQuickAdapter<IMMessage, BaseViewHolder>(R.layout.ig) {
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder.
     * They are not the same numbers as custom attachment types: attachment type 3 maps to
     * viewTypeCallCard 8, while viewTypeCall 5 comes from attachment type 2.
     * CustomMessageType.SayHi.type is also used directly as a code, alongside these.
     */
    val viewTypeText = 1
    val viewTypeImage = 2
    val viewTypeAudio = 3
    val viewTypeTip = 10
    val viewTypeGift = 4
    val viewTypeCall = 5
    val viewTypeSystem = 6
    val viewTypeMap = 9
    val viewTypeTransfer = 104
    val viewTypeUserCard = 7
    val viewTypeCallCard = 8

    /**
     * Stops the blinking when a row leaves the window, so off-screen rows do not keep animating.
     * aie is the call-card center view and afc is the map pending label, as bound in convert.
     * onViewAttachedToWindow restarts them. The safe calls skip layouts where the getView result
     * is null.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<View>(R.id.aie)?.clearAnimation()
        holder.getView<View>(R.id.afc)?.clearAnimation()
    }

    /**
     * Fades alpha from 0.2 to 1.0 over 1000 ms, then reverses, and repeats forever, so one full
     * pulse takes 2 s. Calling clearAnimation first replaces an earlier animation instead of
     * stacking a second one when a row is rebound or reattached.
     */
    fun startBlinkAnimation(view: View) {
        val animation = AlphaAnimation(0.2f, 1.0f)
        animation.duration = 1000
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.clearAnimation()
        view.startAnimation(animation)
    }

    /**
     * i is the adapter position, which counts header views, so headerLayoutCount is subtracted to
     * index data. For example, with one header, adapter position 3 reads data[2]. The bounds check
     * sends header positions and positions past the data to the fallback at the end.
     */
    override fun getItemViewType(i: Int): Int {
        val position = i - headerLayoutCount
        val item = data.getOrNull(position)
        if (data.size > position && position >= 0 && item != null) {
            // This local 1 to 5 code only classifies msgType. The branches below translate it into
            // the view type constants, so a tip's local 5 becomes viewTypeTip 10, not viewTypeCall
            // 5.
            val type = when (item.msgType) {
                MsgTypeEnum.text -> 1
                MsgTypeEnum.image -> 2
                MsgTypeEnum.audio -> 3
                MsgTypeEnum.custom -> 4
                MsgTypeEnum.tip -> 5
                else -> -1
            }
            if (type == 1) {
                return viewTypeText
            } else if (type == 2) {
                return viewTypeImage
            } else if (type == 3) {
                return viewTypeAudio
            } else if (type == 4) {
                // Every custom attachment is cast to GiftAttachment. When it has data, types -2,
                // 104, 1, 2 and 3 get their own codes. Any other type is returned as is, so
                // onCreateViewHolder gives it a dedicated layout only if the number equals one of
                // the codes or the SayHi type.
                if (item.attachment != null) {
                    val attachment = item.attachment as GiftAttachment
                    if (attachment.getData() != null) {
                        if (attachment.type == -2) {
                            return viewTypeUserCard
                        } else if (attachment.type == 104) {
                            return viewTypeTransfer
                        } else if (attachment.type == 1) {
                            return viewTypeGift
                        } else if (attachment.type == 2) {
                            return viewTypeCall
                        } else if (attachment.type == 3) {
                            return viewTypeCallCard
                        } else {
                            return attachment.type
                        }
                    } else {
                        // When the attachment has no data, only SayHi keeps its own type, so the
                        // greeting row is still created. Every other type becomes a system row,
                        // where convert shows the fallback text s2.
                        return if (attachment.type == CustomMessageType.SayHi.type) attachment.type else viewTypeSystem
                    }
                } else {
                    // A custom message with no attachment and subtype 0 is a map row; convert
                    // reads its fields from localExtension. Any other subtype becomes a system
                    // row.
                    if (item.subtype == 0) {
                        return viewTypeMap
                    }
                    return viewTypeSystem
                }
            } else if (type == 5) {
                return viewTypeTip
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * Read only while binding call-card rows (attachment type 3). When true, the center view
     * blinks and the call button is clickable. When false, the blink is cleared, the button gets a
     * different icon and its click listener is removed.
     */
    var callEnabled = true

    /**
     * Only stores the flag. Rows already on screen keep their call-card state until they are bound
     * again.
     */
    fun updateCallEnabled(callEnabled: Boolean) {
        this.callEnabled = callEnabled
    }

    /**
     * The listener set on the base adapter. Every click in convert is routed through it, with the
     * adapter, the view and the current layout position.
     */
    val itemChildClickListener get() = getOnItemChildClickListener()

    /**
     * Looks up every view the message layouts use, then fills the row in three stages: the time
     * header, a content branch chosen by tip, incoming or outgoing direction, and the server note.
     * Holders are recycled, so each branch sets visibility, text and listeners explicitly rather
     * than relying on layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: IMMessage) {
        var tvTime = helper.getView<TextView>(R.id.aef)
        val ivIconIn = helper.getView<HeadRadiuImageView>(R.id.ho)
        val llInContainer = helper.getView<View>(R.id.y0)
        val tvInText = helper.getView<TextView>(R.id.ae8)
        val ivInImage = helper.getView<ImageView>(R.id.te)
        val llInAudioContainer = helper.getView<LinearLayout>(R.id.y9)
        val tvInAudioDuration = helper.getView<TextView>(R.id.aea)
        val tvInUserCardNickname = helper.getView<TextView>(R.id.ae_)
        val tvInUserCardBio = helper.getView<TextView>(R.id.ae9)
        val ivInUserCardGift = helper.getView<ImageView>(R.id.tg)
        val ivInUserCardHead = helper.getView<ImageView>(R.id.tf)
        val tvInUserCardDuration = helper.getView<TextView>(R.id.acn)
        val llInUserCardContainer = helper.getView<BubbleLinearLayout>(R.id.y4)
        val inAudioReadIv = helper.getView<View>(R.id.azm)
        val pbOutSending = helper.getView<ProgressBar>(R.id.a2n)
        val ivOutSendFail = helper.getView<ImageView>(R.id.tp)
        val ivIconOut = helper.getView<HeadRadiuImageView>(R.id.hu)
        val rlOutContainer = helper.getView<RelativeLayout>(R.id.a54)
        val tvOutText = helper.getView<BubbleTextView>(R.id.aeb)
        val ivOutImage = helper.getView<ImageView>(R.id.tk)
        val inLlAudio = helper.getView<LinearLayout>(R.id.yd)
        val inTvWatchWxLook = helper.getView<TextView>(R.id.aee)
        val inTvWatchWxName = helper.getView<TextView>(R.id.aed)
        val inTvWatchWxInfo = helper.getView<TextView>(R.id.aec)
        val inWxImg = helper.getView<ImageView>(R.id.tm)
        val inWxImgIv = helper.getView<ImageView>(R.id.tl)
        val inTvWxLookTitle = helper.getView<TextView>(R.id.acp)
        val inLlcallBgWx = helper.getView<BubbleLinearLayout>(R.id.y5)
        val inRightTipIcon = helper.getView<ImageView>(R.id.tj)
        val photoRight = helper.getView<View>(R.id.y1)
        val inCallTvWxLookValue = helper.getView<TextView>(R.id.ael)
        val inTvGiftValueIv = helper.getView<ImageView>(R.id.tc)
        val tvServerTip = helper.getView<TextView>(R.id.ae7)
        val inTranslationTv = helper.getView<TextView>(R.id.aem)
        val inTranslationResult = helper.getView<View>(R.id.azk)
        val inTranslationIcon = helper.getView<ImageView>(R.id.tt)
        val inUserCardLeftDes = helper.getView<TextView>(R.id.aez)
        val inUserCardRightDes = helper.getView<TextView>(R.id.af0)
        val outUserCardLeftDes = helper.getView<TextView>(R.id.ahb)
        val outUserCardRightDes = helper.getView<TextView>(R.id.ahc)
        val llOutTransferBg = helper.getView<LinearLayout>(R.id.yc)
        // layoutPosition is used directly as the index into data, both to find the previous
        // message and in every click callback.
        val layoutPosition = helper.layoutPosition
        // Wrapping the header logic in run lets return@run leave only this stage; the content
        // branches below still execute.
        run {
            // The first row has no previous message to compare against, so its header is hidden.
            if (layoutPosition == 0) {
                tvTime.visibility = View.GONE
                return@run
            }
            val msgPre = data.get(layoutPosition - 1)
            if (msgPre.msgType == MsgTypeEnum.custom
                && msgPre.attachment is GiftAttachment
            ) {
                val att = msgPre.attachment as GiftAttachment
                // A message that follows a user card (attachment type -2) always shows its time,
                // even within the same minute.
                if (att.type == -2) {
                    tvTime.text = DateUtils.formatChatTime(item.time)
                    tvTime.visibility = View.VISIBLE
                    return@run
                }
            }

            // Compares whole-minute buckets, not the gap between messages. For example, 120000 ms
            // and 179999 ms both give bucket 2, so the header is hidden. 180000 ms gives 3, so it
            // is shown, even though it is only 1 ms after 179999.
            if (item.time / 1000 / 60 == msgPre.time / 1000 / 60) {
                tvTime.visibility = View.GONE
            } else {
                tvTime.visibility = View.VISIBLE
                tvTime.text = DateUtils.formatChatTime(item.time)
            }
        }
        // Hidden by default. Only the incoming text branch shows it again, so other message kinds
        // never display the translate icon.
        inTranslationIcon?.visibility = View.GONE
        if (item.msgType == MsgTypeEnum.tip) {
            val tvTip = helper.getView<TextView>(R.id.aeg)
            // Subtype 99999 tips get rich text. Every other tip is plain text.
            if (item.subtype == 99999) {
                try {
                    // The combined text is the cs string formatted with the message content, a
                    // newline, and then the ct string.
                    val textTemp = context.getString(R.string.cs, item.content)
                    var areaStr = context.getString(R.string.ct)
                    var tipStr = textTemp + "\n" + areaStr

                    // Every span offset comes from indexOf, which gives the first match in the
                    // combined text. If a substring is absent, indexOf returns -1 and setSpan
                    // throws. The catch then logs it, and the background, color and text below are
                    // never applied.
                    val businessStart = tipStr.indexOf(item.content)
                    val areaStart = tipStr.indexOf(areaStr)
                    // The 70% and 20% spans each cover exactly the 3 characters of those literals,
                    // hence the fixed +3 end offsets.
                    val rule1Start = tipStr.indexOf("70%")
                    val rule2Start = tipStr.indexOf("20%")
                    val builder = SpannableStringBuilder(tipStr)

                    // The message content is colored with the same color that OrangeLinkSpan
                    // applies to the ct part.
                    builder.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(
                                "#EB6300"
                            )
                        ), businessStart, businessStart + item.content.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(
                                "#EB6300"
                            )
                        ), rule1Start, rule1Start + 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(
                                "#EB6300"
                            )
                        ), rule2Start, rule2Start + 3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    // OrangeLinkSpan only colors the text; its onClick does nothing. Taps on the
                    // tip are handled by the whole-view listener set below.
                    builder.setSpan(
                        OrangeLinkSpan(), areaStart, areaStart + areaStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTip.setBackgroundResource(R.drawable.vt)
                    tvTip.setTextColor(Color.parseColor("#29191A"))
                    tvTip.setText(builder)
                    // The position is read from the holder when the click happens, not captured at
                    // bind time, so a row that has moved since binding still reports its current
                    // position.
                    tvTip.setOnSingleClickListener({
                        itemChildClickListener?.onItemChildClick(
                            this,
                            it,
                            helper.layoutPosition
                        )
                    })
                } catch (e: Exception) {
                    LogUtils.d(e)
                }
            } else {
                // Plain tips reset the background and color and drop any click listener that a
                // recycled 99999 tip may have left on the view.
                tvTip.setBackgroundResource(R.drawable.wv)
                tvTip.setTextColor(context.getColor(R.color.bs))
                tvTip.setText(item.content)
                tvTip.setOnClickListener(null)
            }
        } else if (item.direct == MsgDirectionEnum.In) {
            ivIconIn.setOnSingleClickListener({
                itemChildClickListener?.onItemChildClick(
                    this,
                    it,
                    helper.layoutPosition
                )
            })
            // Both halves live in the same layout. This branch shows the incoming half and hides
            // the outgoing one, and the outgoing branch does the reverse.
            llInContainer?.visibility = View.VISIBLE
            rlOutContainer?.visibility = View.GONE
            ivIconIn.account = item.fromAccount
            when (item.msgType) {
                MsgTypeEnum.text -> {
                    tvInText.text = item.content
                    // Text becomes selectable only when the current user's cuteId equals 10000.
                    if (MyApplication.getCurrentUser().cuteId == 10000L) {
                        tvInText.setTextIsSelectable(true)
                    }
                    // Cached translations are looked up in localExtension under "TRANSLATE" plus
                    // the locale language, for example "TRANSLATEen" for an English locale. A
                    // missing, non-String or empty value counts as not translated.
                    var transTo = item.localExtension?.get("TRANSLATE" + MyApplication.getLocale().language)
                    if (transTo is String && transTo.length > 0) {
                        inTranslationTv?.visibility = View.VISIBLE
                        inTranslationResult?.visibility = View.VISIBLE
                        inTranslationIcon?.visibility = View.GONE
                        inTranslationTv?.setText(transTo)
                    } else {
                        inTranslationTv?.visibility = View.GONE
                        inTranslationResult?.visibility = View.GONE
                        if (inTranslationIcon != null) {
                            inTranslationIcon.visibility = View.VISIBLE
                            // A tap disables the icon until its result; a reused row starts enabled.
                            inTranslationIcon.isEnabled = true
                            // The tag stores the drawable id last set on the icon, so
                            // setImageResource runs only when the tag is null, not an Int, or a
                            // different id.
                            if (inTranslationIcon.tag == null || !(inTranslationIcon.tag is Int) || R.mipmap.jz != (inTranslationIcon.tag as Int)) {
                                inTranslationIcon.setImageResource(R.mipmap.jz)
                                inTranslationIcon.tag = R.mipmap.jz
                            }
                            // Shown only when no translation is cached. Tapping it is forwarded
                            // like the other clicks.
                            inTranslationIcon.setOnSingleClickListener({
                                itemChildClickListener!!.onItemChildClick(
                                    this,
                                    it,
                                    helper.layoutPosition
                                )
                            })
                        }
                    }
                    llInUserCardContainer.resetBubble()
                    val inTextClick = helper.getView<View>(R.id.ae8)
                    inTextClick.setOnSingleClickListener(
                        {
                            itemChildClickListener!!.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )
                }

                // Image rows are sized to fit within three fifths of the screen width before the
                // image loads, so the row has its final height up front.
                MsgTypeEnum.image -> {
                    val imgAttachment = item.attachment as ImageAttachment
                    val maxWidth = ResourceUtil.getScreenWidth(context) * 3 / 5
                    var imgWidth = imgAttachment.width
                    var imgHeight = imgAttachment.height
                    if (StringUtils.isNotEmpty(imgAttachment.path)) {
                        // EXIF rotation can only be read from a local path. For a rotation of 90
                        // or 270 the stored width and height are swapped. Remote-only images use
                        // the attachment's sizes as they are.
                        val r = MediaInfo.getImageRotation(imgAttachment.path)
                        if (r == 90 || r == 270) {
                            imgWidth = imgAttachment.height
                            imgHeight = imgAttachment.width
                        } else {
                            imgWidth = imgAttachment.width
                            imgHeight = imgAttachment.height

                        }
                    }
                    // Images smaller than maxWidth in both directions keep their own size. For
                    // example, with a 1080 px screen maxWidth is 648, so a 400x300 image stays
                    // 400x300.
                    if (imgWidth < maxWidth && imgHeight < maxWidth) {
                        ivInImage.layoutParams.width = imgWidth
                        ivInImage.layoutParams.height = imgHeight
                    } else {
                        ivInImage.layoutParams.width = maxWidth
                        // Larger images are set to maxWidth wide with the height scaled to keep
                        // the aspect ratio, capped at 1000. On a 1080 px screen, 1200x1600 becomes
                        // 648x864, and 1000x3000 gives 1944, capped to 1000. A zero width gives an
                        // infinite ratio, which toInt clamps to Int.MAX_VALUE, so the cap applies.
                        val h = (imgHeight.toDouble() / imgWidth * maxWidth).toInt()
                        ivInImage.layoutParams.height = if (h > 1000) 1000 else h
                    }
                    // A local path is preferred over the URL. If neither is set, nothing is
                    // loaded.
                    if (StringUtils.isNotEmpty(imgAttachment.path)) {
                        ImageLoader2.loadRoundedImage(
                            context,
                            imgAttachment.path,
                            ivInImage,
                            R.mipmap.k3,
                            8
                        )
                    } else if (StringUtils.isNotEmpty(imgAttachment.url)) {
                        ImageLoader2.loadRoundedImage(
                            context,
                            imgAttachment.url,
                            ivInImage,
                            R.mipmap.k3,
                            8
                        )
                    }
                    ivInImage.setOnSingleClickListener(
                        {
                            itemChildClickListener?.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )
                }

                MsgTypeEnum.audio -> {
                    val audioAttachment = item.attachment as AudioAttachment

                    // The duration is in milliseconds and integer division truncates it, so 5800
                    // ms shows as 5".
                    tvInAudioDuration.text = (audioAttachment.duration / 1000).toString() + "\""
                    llInAudioContainer.setOnSingleClickListener(
                        {
                            itemChildClickListener?.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )

                    // The marker shows for every status except read, including sending and fail.
                    if (item.status != MsgStatusEnum.read) {
                        DebugLog.log("item.status=" + JsonUtil.toJson(item.status))
                        inAudioReadIv.visibility = View.VISIBLE
                    } else {
                        inAudioReadIv.visibility = View.GONE
                    }
                }

                MsgTypeEnum.custom -> {
                    if (item.attachment != null) {
                        val attachment = item.attachment as GiftAttachment
                        // A custom attachment without data shows the fallback text s2 instead of a
                        // card.
                        if (attachment.getData() == null) {
                            tvInText.setText(R.string.s2)
                        } else if (attachment.type == 1) {//gift
                            tvInUserCardNickname.text = StringUtils.format(
                                ResourceUtil.getString(context, R.string.s3),
                                attachment.data.number,
                                attachment.data.gift.name
                            )
                            tvInUserCardBio.text = StringUtils.format(
                                ResourceUtil.getString(context, R.string.s4),
                                attachment.data.gift.value
                            )
                            ImageLoader.loadImage(
                                context,
                                ivInUserCardGift,
                                attachment.data.gift.icon
                            )
                            photoRight.visibility = View.VISIBLE
                            // The income shown is diamondIncome times the gift count, formatted to
                            // one decimal. For example, 2.5 × 3 shows 7.5.
                            inCallTvWxLookValue.text = StringUtils.format(
                                ResourceUtil.getString(context, R.string.si),
                                NumberFormatter.formatDecimal(
                                    attachment.data.diamondIncome * attachment.data.number,
                                    1
                                )
                            )

                            val inClickGift = helper.getView<View>(R.id.xx)
                            inClickGift.setOnSingleClickListener({
                                itemChildClickListener!!.onItemChildClick(
                                    this,
                                    it,
                                    helper.layoutPosition
                                )
                            })
                        } else if (attachment.type == 2) {//call
                            llInUserCardContainer?.resetBubble()
                            llInUserCardContainer.setOnSingleClickListener({
                                itemChildClickListener?.onItemChildClick(
                                    this,
                                    it,
                                    helper.layoutPosition
                                )
                            })
                            // The income badge is hidden when the current user paid for the call
                            // or the income is zero or less. Otherwise it shows the income, with
                            // an icon chosen by call type 1 versus any other type.
                            if (attachment.data.call.payUserId == MyApplication.getCurrentUser().id || attachment.data.call.diamondIncome <= 0) {
                                photoRight.visibility = View.GONE
                            } else {
                                photoRight.visibility = View.VISIBLE
                                inCallTvWxLookValue.text = StringUtils.format(
                                    ResourceUtil.getString(
                                        context,
                                        R.string.si
                                    ),
                                    NumberFormatter.formatDecimal(
                                        attachment.data.call.diamondIncome,
                                        1
                                    )
                                )
                                if (attachment.data.call.type == 1) {
                                    inTvGiftValueIv.setImageResource(R.mipmap.jk)
                                } else {
                                    inTvGiftValueIv.setImageResource(R.mipmap.jl)
                                }
                            }

                            if (attachment.data.call.type == 1) {
                                ivInUserCardHead.setImageResource(R.mipmap.l8)
                            } else {
                                ivInUserCardHead.setImageResource(R.mipmap.l_)
                            }

                            // Status -1 picks its text by hangUpType, and unlisted hangUpType
                            // values share the text used for 1. Statuses 0, 1 and 2 have fixed
                            // texts; 3 adds the formatted duration. Any other status leaves the
                            // label as a previous bind set it.
                            val status = attachment.data.call.status

                            if (status == -1) {
                                val hangUpType = attachment.data.call.hangUpType
                                when (hangUpType) {
                                    -10 ->
                                        tvInUserCardDuration.setText(R.string.s6)

                                    -1 ->
                                        tvInUserCardDuration.setText(R.string.rk)

                                    1 ->
                                        tvInUserCardDuration.setText(R.string.qg)

                                    2 ->
                                        tvInUserCardDuration.setText(R.string.vl)

                                    3 ->
                                        tvInUserCardDuration.setText(R.string.um)

                                    0 ->
                                        tvInUserCardDuration.setText(R.string.rz)

                                    -2 ->
                                        tvInUserCardDuration.setText(R.string.sy)

                                    4 ->
                                        tvInUserCardDuration.setText(R.string.pm)

                                    else ->
                                        tvInUserCardDuration.setText(R.string.qg)
                                }
                            } else if (status == 0) {
                                tvInUserCardDuration.setText(R.string.qy)
                            } else if (status == 1) {
                                tvInUserCardDuration.setText(R.string.qa)
                            } else if (status == 2) {
                                tvInUserCardDuration.setText(R.string.qo)
                            } else if (status == 3) {
                                tvInUserCardDuration.text = context.getString(
                                    R.string.ry,
                                    DateUtils.formatDuration(attachment.data.call.duration)
                                )
                            }
                        } else if (attachment.type == -2) {//user card--名片消息
                            val ivUserAvatar = helper.getView<ImageView>(R.id.tq)
                            val tvUserNickname = helper.getView<TextView>(R.id.aei)
                            val tvUserIntro = helper.getView<TextView>(R.id.aep)
                            val userGender = helper.getView<View>(R.id.y3)
                            val userGenderIv = helper.getView<ImageView>(R.id.tu)
                            val userAlbumRv = helper.getView<RecyclerView>(R.id.a5w)
                            val regionIcon = helper.getView<CircleImageView>(R.id.ht)

                            // If the sender's cached user info has an extension, the region icon
                            // is set right away. Otherwise, including cached info with an empty
                            // extension, the info is fetched asynchronously and UserInfoCallback
                            // sets or hides the icon when the result arrives.
                            val userColumData: NimUserInfo? = NIMClient.getService(
                                UserService::class.java
                            )
                                .getUserInfo(item.getFromAccount())
                            if (userColumData != null && StringUtils.isNotEmpty(userColumData.extension)) {
                                val extensionObj = JsonUtil.fromJson(
                                    userColumData.extension,
                                    NimUserInfoExtend::class.java
                                )
                                if (regionIcon != null) {
                                    regionIcon.setImageResource(extensionObj.getRegionIv(context))
                                }
                            } else {
                                val uIds: MutableList<String?> = ArrayList<String?>()
                                uIds.add(item.getFromAccount())
                                NIMClient.getService(UserService::class.java)
                                    .fetchUserInfo(uIds)
                                    .setCallback(
                                        UserInfoCallback(regionIcon, this)
                                    )
                            }

                            ImageLoader.loadCircle(
                                context,
                                ivUserAvatar,
                                attachment.data.user.avatar
                            )
                            tvUserIntro.text = attachment.data.user.intro
                            tvUserNickname.text = attachment.data.user.nickname
                            // Only the exact value "M" selects the two gender views. Any other
                            // value, including null, leaves them unselected.
                            userGender.isSelected = attachment.data.user.gender == "M"
                            userGenderIv.isSelected = attachment.data.user.gender == "M"
                            // The image list is null when the album, its data or its images are
                            // missing. Null and empty both hide the album strip.
                            val images =
                                if (attachment.data.albumBean != null && attachment.data.albumBean.data != null) attachment.data.albumBean.data?.images else null
                            if (images == null || images.size <= 0) { //没有相册
                                userAlbumRv.visibility = View.GONE
                            } else { //有相册
                                // A new horizontal layout manager and a new BannerIndicatorAdapter
                                // are created on every bind, each capturing this message's
                                // attachment.
                                userAlbumRv.layoutManager =
                                    LinearLayoutManager(
                                        context,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                val albumAdapter = BannerIndicatorAdapter()
                                albumAdapter.setOnItemClickListener(object :
                                    BaseRecyclerAdapter.OnItemClickListener<VideoFrameBinding, ImagesBean> {
                                    // Tapping a video opens the video preview by its resourcePath.
                                    // Tapping an image opens a preview of only the album's
                                    // non-video items.
                                    override fun onClick(v: View, t: ImagesBean, position: Int, binding: VideoFrameBinding) {
                                        if (t.isVideo) {
                                            ActivityRouteUtils.openVideoPreview(
                                                context,
                                                t.resourcePath!!
                                            )
                                        } else {
                                            val pics: ArrayList<LocalMedia> =
                                                ArrayList<LocalMedia>()
                                            val images =
                                                if (attachment.data.albumBean != null && attachment.data.albumBean.data != null) attachment.data.albumBean.data?.images else null
                                            var hasVideo = false
                                            for (bean in images!!) {
                                                if (bean.isVideo) {
                                                    hasVideo = true
                                                } else {
                                                    val m = LocalMedia()
                                                    m.path = bean.image
                                                    pics.add(m)
                                                }
                                            }
                                            // The tapped index is shifted down by one whenever the
                                            // album contains any video. For example, with [video,
                                            // img, img], tapping position 2 builds pics [img, img]
                                            // and opens index 1, the second image.
                                            CompressEngine.openPreview2(
                                                context,
                                                pics,
                                                2,
                                                if (hasVideo) position - 1 else position
                                            )
                                        }
                                    }
                                })
                                albumAdapter.setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                userAlbumRv.adapter = albumAdapter
                                albumAdapter.updateItems(
                                    if (attachment.data.albumBean != null && attachment.data.albumBean.data != null) attachment.data.albumBean.data?.images else null
                                )
                                // Recycled RecyclerViews keep their decorations, so the divider is
                                // added only once; adding it on every bind would stack the
                                // spacing.
                                if (userAlbumRv.itemDecorationCount == 0) {
                                    userAlbumRv.addItemDecoration(
                                        ListDividerDecoration()
                                            .setEdgeSpacingDp(6f)
                                    )
                                }
                                userAlbumRv.visibility = View.VISIBLE
                            }

                            val inClickUserCard = helper.getView<View>(R.id.a5h)
                            inClickUserCard.setOnSingleClickListener(
                                {
                                    itemChildClickListener?.onItemChildClick(
                                        this,
                                        it,
                                        helper.layoutPosition
                                    )
                                }
                            )
                        } else if (attachment.type == 3) {//call card--呼叫卡片
                            val userData = attachment.data.getUser()

                            val inPhotoAdapter = helper.getView<ImageView>(R.id.q9)
                            ImageLoader2.loadRoundedImage(
                                context,
                                userData.portrait,
                                inPhotoAdapter,
                                R.mipmap.k3,
                                24
                            )
                            // The photo's parent is clipped to an 8 dp rounded outline from
                            // RoundRectOutlineProvider, in addition to the radius 24 the loader
                            // applies to the image itself.
                            val photoParent = inPhotoAdapter.parent as View
                            photoParent.setClipToOutline(true)
                            photoParent.setOutlineProvider(RoundRectOutlineProvider())

                            val itemAudioAnimIvBtnCall = helper.getView<ImageView>(R.id.btnCall)

                            val itemCenterAudioAnimIv = helper.getView<View>(R.id.aie)

                            // callEnabled decides whether the call card blinks and accepts taps.
                            // onViewAttachedToWindow restarts the aie blink whenever the row is
                            // attached.
                            if (callEnabled) {
                                itemAudioAnimIvBtnCall.setImageResource(R.mipmap.jh)
                                startBlinkAnimation(itemCenterAudioAnimIv)
                                itemAudioAnimIvBtnCall.setOnSingleClickListener(
                                    {
                                        itemChildClickListener?.onItemChildClick(
                                            this,
                                            it,
                                            helper.layoutPosition
                                        )
                                    }
                                )
                            } else {
                                itemCenterAudioAnimIv.clearAnimation()
                                itemAudioAnimIvBtnCall.setImageResource(R.mipmap.jg)
                                itemAudioAnimIvBtnCall.setOnClickListener(null)
                            }
                        } else if (attachment.type == 104) {
                            llInContainer?.visibility = View.VISIBLE
                            // The incoming transfer shows the sender's expense and the sender's
                            // nickname, using an empty string when the nickname is missing.
                            // Without a transferEntity, both texts keep their previous values.
                            if (attachment?.data?.transferEntity != null) {
                                inUserCardLeftDes.text = context.getString(
                                    R.string.a1j,
                                    attachment?.data?.transferEntity!!.fromUserExpenses.toString(),
                                )
                                inUserCardRightDes.text = context.getString(
                                    R.string.a1e,
                                    attachment?.data?.fromUser?.nickname ?: "",
                                )

                            }
                        } else {
                            tvInText.setText(R.string.s2)
                        }
                    } else {
                        // A custom message without an attachment is drawn as a map row.
                        try {
                            val tvMapName = helper.getView<TextView>(R.id.afb)
                            val ivMap = helper.getView<ImageView>(R.id.u4)
                            val tvMapPending = helper.getView<TextView>(R.id.afc)
                            val tvMapAction = helper.getView<TextView>(R.id.ez)
                            // Gson round-trips localExtension into MapsMessageEntity: the map is
                            // serialized to JSON and parsed back as the entity. A null extension
                            // serializes to "null", which parses to null, so the next line throws.
                            // The catch below logs that and any other failure.
                            val extensionJson = Gson().toJson(item.localExtension)
                            val mapsEntity = Gson().fromJson(extensionJson, MapsMessageEntity::class.java)
                            ImageLoader2.loadRoundedImage(
                                context,
                                mapsEntity.staticMapsUri,
                                ivMap,
                                0,
                                24
                            )
                            // An empty or null pricesId means the pending state: the blinking
                            // label and the action button are shown and the name is hidden.
                            if (mapsEntity.pricesId.isNullOrEmpty()) {
                                // the tag tells onViewAttachedToWindow to restart the blinking
                                tvMapPending.tag = true
                                tvMapName.visibility = View.GONE
                                tvMapPending.visibility = View.VISIBLE
                                tvMapAction.visibility = View.VISIBLE
                                startBlinkAnimation(tvMapPending)
                                tvMapAction.setOnSingleClickListener(
                                    {
                                        itemChildClickListener?.onItemChildClick(
                                            this,
                                            it,
                                            helper.layoutPosition
                                        )
                                    }
                                )
                            } else {
                                // A false tag keeps onViewAttachedToWindow from restarting the
                                // blink for a row whose map has a price.
                                tvMapPending.tag = false
                                tvMapName.text = mapsEntity.displayName
                                tvMapName.visibility = View.VISIBLE
                                tvMapPending.visibility = View.GONE
                                tvMapAction.visibility = View.GONE
                            }
                        } catch (e: Exception) {
                            DebugLog.logError("onIMAdapterConvert", e.toString())
                        }
                    }
                }

                MsgTypeEnum.tip -> {}

                else -> {}
            }
        } else {
            // In the outgoing branch, the bubble reset and the avatar click are guarded, since
            // these views are looked up in every layout.
            if (inLlcallBgWx != null) {
                inLlcallBgWx.resetBubble()
            }
            if (ivIconOut != null) {
                ivIconOut.setOnSingleClickListener(
                    {
                        itemChildClickListener?.onItemChildClick(
                            this,
                            it,
                            helper.layoutPosition
                        )
                    }
                )
            }

            // Shows the outgoing half and hides the incoming half of the shared layout.
            llInContainer?.visibility = View.GONE
            rlOutContainer?.visibility = View.VISIBLE

            // Exactly one indicator is visible per status: a progress bar while sending, a
            // clickable failure icon on fail, a receipt icon on success, and none for any other
            // status.
            when (item.status) {
                MsgStatusEnum.sending -> {
                    pbOutSending?.visibility = View.VISIBLE
                    ivOutSendFail?.visibility = View.GONE
                    inRightTipIcon?.visibility = View.GONE
                }

                MsgStatusEnum.fail -> {
                    pbOutSending?.visibility = View.GONE
                    ivOutSendFail?.visibility = View.VISIBLE
                    inRightTipIcon?.visibility = View.GONE

                    ivOutSendFail?.setOnSingleClickListener(
                        {
                            itemChildClickListener?.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )
                }

                MsgStatusEnum.success -> {
                    pbOutSending?.visibility = View.GONE
                    ivOutSendFail?.visibility = View.GONE
                    inRightTipIcon?.visibility = View.VISIBLE
                    // The receipt icon depends on isRemoteRead: one drawable once the peer has
                    // read the message, another while unread.
                    if (item.isRemoteRead) {
                        inRightTipIcon?.setImageResource(R.mipmap.jv)
                    } else {
                        inRightTipIcon?.setImageResource(R.mipmap.ju)
                    }
                }

                else -> {
                    pbOutSending?.visibility = View.GONE
                    ivOutSendFail?.visibility = View.GONE
                    inRightTipIcon?.visibility = View.GONE
                }
            }


            if (ivIconOut != null) {
                ivIconOut.account = item.fromAccount
            }

            when (item.msgType) {
                MsgTypeEnum.text -> {
                    tvOutText.text = item.content

                    if (MyApplication.getCurrentUser().cuteId == 10000L) {
                        tvOutText.setTextIsSelectable(true)
                    }
                    helper.getView<View>(R.id.aeb).setOnSingleClickListener(
                        {
                            itemChildClickListener!!.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )
                }

                // Outgoing images use the same sizing rule as incoming ones, but load through
                // ImageLoader.loadImage without a rounded corner or placeholder.
                MsgTypeEnum.image -> {
                    val attachment = item.attachment as ImageAttachment
                    val maxWidth = ResourceUtil.getScreenWidth(context) * 3 / 5
                    var imgWidth = attachment.width
                    var imgHeight = attachment.height
                    if (StringUtils.isNotEmpty(attachment.path)) {
                        val r = MediaInfo.getImageRotation(attachment.path)
                        if (r == 90 || r == 270) {
                            imgWidth = attachment.height
                            imgHeight = attachment.width
                        } else {
                            imgWidth = attachment.width
                            imgHeight = attachment.height

                        }
                    }
                    if (imgWidth < maxWidth && imgHeight < maxWidth) {
                        ivOutImage.layoutParams.width = imgWidth
                        ivOutImage.layoutParams.height = imgHeight
                    } else {
                        ivOutImage.layoutParams.width = maxWidth
                        val h = (imgHeight.toDouble() / imgWidth * maxWidth).toInt()
                        ivOutImage.layoutParams.height = if (h > 1000) 1000 else h

                    }

                    if (StringUtils.isNotEmpty(attachment.path)) {
                        ImageLoader.loadImage(context, ivOutImage, attachment.path)
                    } else if (StringUtils.isNotEmpty(attachment.url)) {
                        ImageLoader.loadImage(context, ivOutImage, attachment.url)
                    }
                    ivOutImage.setOnSingleClickListener(
                        {
                            itemChildClickListener?.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )
                }

                MsgTypeEnum.audio -> {
                    val attachment = item.attachment as AudioAttachment
                    // The outgoing duration is also shown in whole seconds, here in
                    // inTvWatchWxLook.
                    inTvWatchWxLook.text = (attachment.duration / 1000).toString() + "\""
                    inLlAudio.setOnSingleClickListener(
                        {
                            itemChildClickListener?.onItemChildClick(
                                this,
                                it,
                                helper.layoutPosition
                            )
                        }
                    )
                }

                MsgTypeEnum.custom -> {
                    if (item.attachment != null) {
                        val attachment = item.attachment as GiftAttachment
                        // SayHi is exempt from the missing-data fallback, so a greeting without
                        // data still reaches the animation branch below.
                        if (attachment.getData() == null && attachment.type != CustomMessageType.SayHi.type) {
                            tvOutText.setText(R.string.s2)
                        } else if (attachment.type == 1) {//gift
                            inTvWatchWxName.text = StringUtils.format(
                                ResourceUtil.getString(context, R.string.s3),
                                attachment.data.number,
                                attachment.data.gift.name
                            )
                            inTvWatchWxInfo.text = StringUtils.format(
                                ResourceUtil.getString(context, R.string.s4),
                                attachment.data.gift.value
                            )
                            ImageLoader.loadImage(
                                context,
                                inWxImg,
                                attachment.data.gift.icon
                            )
                            // Outgoing gifts never show the income badge.
                            photoRight.visibility = View.GONE

                            val inClickGift = helper.getView<View>(R.id.xy)
                            inClickGift.setOnSingleClickListener({
                                itemChildClickListener!!.onItemChildClick(
                                    this,
                                    it,
                                    helper.layoutPosition
                                )
                            })
                        } else if (attachment.type == 2) {//call
                            inLlcallBgWx.setOnSingleClickListener(
                                {
                                    itemChildClickListener?.onItemChildClick(
                                        this,
                                        it,
                                        helper.layoutPosition
                                    )
                                }
                            )
                            // The same payer-or-no-income rule as in the incoming call branch.
                            if (attachment.data.call.payUserId == MyApplication.getCurrentUser().id || attachment.data.call.diamondIncome <= 0) {
                                photoRight.visibility = View.GONE
                            } else {
                                photoRight.visibility = View.VISIBLE

                                inCallTvWxLookValue.text = StringUtils.format(
                                    ResourceUtil.getString(context, R.string.si),
                                    NumberFormatter.formatDecimal(
                                        attachment.data.call.diamondIncome,
                                        1
                                    )
                                )
                                if (attachment.data.call.type == 1) {
                                    inTvGiftValueIv.setImageResource(R.mipmap.jk)
                                } else {
                                    inTvGiftValueIv.setImageResource(R.mipmap.jl)
                                }
                            }

                            if (attachment.data.call.type == 1) {
                                inWxImgIv.setImageResource(R.mipmap.l8)
                            } else {
                                inWxImgIv.setImageResource(R.mipmap.la)
                            }

                            val status = attachment.data.call.status

                            // Mapped like the incoming label, except that hangUpType 2 uses a
                            // different string here and statuses 0 and 1 share the text qy.
                            if (status == -1) {
                                val hangUpType = attachment.data.call.hangUpType
                                when (hangUpType) {
                                    -10 ->
                                        inTvWxLookTitle.setText(R.string.s6)

                                    -1 ->
                                        inTvWxLookTitle.setText(R.string.rk)

                                    1 ->
                                        inTvWxLookTitle.setText(R.string.qg)

                                    2 ->
                                        inTvWxLookTitle.setText(R.string.ux)

                                    3 ->
                                        inTvWxLookTitle.setText(R.string.um)

                                    0 ->
                                        inTvWxLookTitle.setText(R.string.rz)

                                    -2 ->
                                        inTvWxLookTitle.setText(R.string.sy)

                                    4 ->
                                        inTvWxLookTitle.setText(R.string.pm)

                                    else ->
                                        inTvWxLookTitle.setText(R.string.qg)
                                }
                            } else if (status == 0) {
                                inTvWxLookTitle.setText(R.string.qy)
                            } else if (status == 1) {
                                inTvWxLookTitle.setText(R.string.qy)
                            } else if (status == 2) {
                                inTvWxLookTitle.setText(R.string.qo)
                            } else if (status == 3) {
                                inTvWxLookTitle.text =
                                    context.getString(
                                        R.string.ry,
                                        DateUtils.formatDuration(attachment.data.call.duration)
                                    )
                            }
                        } else if (attachment.type == 104) {
                            // The outgoing transfer shows the receiver's income and the receiver's
                            // nickname on its own background, with an empty string when the
                            // nickname is missing.
                            rlOutContainer.visibility = View.VISIBLE
                            if (attachment?.data?.transferEntity != null) {
                                llOutTransferBg.setBackgroundResource(R.drawable.ry)

                                outUserCardLeftDes.text = context.getString(
                                    R.string.a1j,
                                    attachment?.data?.transferEntity!!.toUserIncome.toString(),
                                )
                                outUserCardRightDes.text = context.getString(
                                    R.string.a1f,
                                    attachment?.data?.toUser?.nickname ?: "",
                                )
                            }
                        } else if (attachment.type == CustomMessageType.SayHi.type) {
                            //打招呼动画
                            val svgaImage = helper.getView<SVGAImageView>(R.id.a9_)
                            // A new parser decodes hi.svga from assets on every bind. The result
                            // arrives asynchronously through SvgaLoadCallback, which starts
                            // playback.
                            val parser = SVGAParser(context)
                            parser.decodeFromAssets(
                                "hi.svga",
                                SvgaLoadCallback(svgaImage)
                            )
                        } else {
                            tvOutText.setText(R.string.s2)
                        }
                    }
                }

                MsgTypeEnum.tip -> {}

                else -> {}
            }
        }

        // For every non-tip row, callbackExtension is parsed as a BaseBean. The note is shown only
        // when code is 200 and msg is non-empty; an empty extension or a parse failure hides it.
        if (item.msgType != MsgTypeEnum.tip) {
            if (StringUtils.isNotEmpty(item.callbackExtension)) {
                try {
                    val ratioBean =
                        JsonUtil.fromJson(item.callbackExtension, BaseBean::class.java)
                    if (ratioBean.code == 200 && StringUtils.isNotEmpty(ratioBean.msg)) {
                        tvServerTip?.visibility = View.VISIBLE
                        tvServerTip?.text = ratioBean.msg
                    } else {
                        tvServerTip?.visibility = View.GONE
                    }
                } catch (e: java.lang.Exception) {
                    tvServerTip?.visibility = View.GONE
                }
            } else {
                tvServerTip?.visibility = View.GONE
            }
        }
    }


    /**
     * Holds the target SVGA view until parsing completes.
     */
    class SvgaLoadCallback(val svgaView: SVGAImageView) : SVGAParser.ParseCompletion {
        /**
         * A failed parse leaves the view showing whatever drawable it already had.
         */
        override fun onError() {

        }

        /**
         * Wraps the parsed entity in a drawable, sets it on the view and starts playback.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            svgaView.setImageDrawable(drawable)
            svgaView.startAnimation()
        }

    }


    /**
     * Unknown view types go to the base adapter's default layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Text and system rows share R.layout.ig, so convert's incoming and outgoing visibility
        // toggles cover both kinds. The SayHi type gets its own layout, cn.
        val baseViewHolder: BaseViewHolder
        if (viewType == viewTypeText) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ig)
        } else if (viewType == viewTypeImage) {
            baseViewHolder = this.createBaseViewHolder(parent, 2131558738)
        } else if (viewType == viewTypeAudio) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ij)
        } else if (viewType == viewTypeTip) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ih)
        } else if (viewType == viewTypeGift) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ic)
        } else if (viewType == viewTypeCall) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ib)
        } else if (viewType == viewTypeUserCard) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.bb)
        } else if (viewType == viewTypeMap) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ba)
        } else if (viewType == viewTypeSystem) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ig)
        } else if (viewType == viewTypeCallCard) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.cm)
        } else if (viewType == viewTypeTransfer) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.ii)
        } else if (viewType == CustomMessageType.SayHi.type) {
            baseViewHolder = this.createBaseViewHolder(parent, R.layout.cn)
        } else {
            baseViewHolder = super.onCreateViewHolder(parent, viewType)
        }
        return baseViewHolder
    }

    /**
     * Gives the outline the view's full bounds with an 8 dp corner radius, converted to pixels on
     * every call. convert uses it with clipToOutline on the call-card photo parent.
     */
    class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val radius = SizeUtils.dp2px(8f).toFloat()
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    /**
     * Restarts the call-card blink whenever the row contains aie. The map label blinks again only
     * when convert tagged it true, so a pending map scrolled back into view pulses again while a
     * priced one stays still.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<View>(R.id.aie)?.let {
            startBlinkAnimation(it)
        }
        holder.getView<View>(R.id.afc)?.let {
            if (it.tag == true)
                startBlinkAnimation(it)
        }
    }

    /**
     * The base ClickableSpan draw state applies the link color and an underline. This override
     * then replaces the color and keeps the underline. Taps are handled by the TextView's own
     * listener, not by this span.
     */
    class OrangeLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {

        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#EB6300")
        }
    }

    /**
     * Delivers the result of the asynchronous user info fetch to the region icon captured at bind
     * time. The adapter is held only to provide a context for resolving the icon.
     */
    class UserInfoCallback(val avatarView: CircleImageView?, val adapter: IMAdapter) :
        RequestCallback<List<NimUserInfo>> {
        override fun onSuccess(param: List<NimUserInfo>) {
            // A non-empty result sets the icon from the first user's extension; an empty extension
            // leaves the icon unchanged. An empty list, a failure or an exception hides the icon
            // instead.
            if (param.isNotEmpty()) {
                if (StringUtils.isNotEmpty(param.get(0).getExtension())) {
                    val obj = JsonUtil.fromJson(
                        param.get(0).getExtension(),
                        NimUserInfoExtend::class.java
                    )
                    if (avatarView != null) {
                        avatarView.setImageResource(obj.getRegionIv(adapter.context))
                    }
                }
            } else {
                if (avatarView != null) {
                    avatarView.visibility = View.GONE
                }
            }
        }

        override fun onFailed(code: Int) {
            if (avatarView != null) {
                avatarView.visibility = View.GONE
            }
        }

        override fun onException(e: Throwable?) {
            if (avatarView != null) {
                avatarView.visibility = View.GONE
            }
        }

    }
}
