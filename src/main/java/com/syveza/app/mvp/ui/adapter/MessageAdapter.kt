/*
 * Binds each recent conversation to a row showing the avatar, unread badge, name with region flag
 * and VIP badge, time, a preview line, the pinned background and a match hint. The name data comes
 * from the IM SDK's local user cache. When that cache has no user or an empty extension, the
 * adapter asks the SDK to fetch and hands the row's views to FriendUserInfoCallback or
 * NonFriendUserInfoCallback. Friends show their alias first. The preview text and color are picked
 * by message type and may then be replaced by the match hint. Clicks on the avatar are reported as
 * child clicks.
 */
package com.syveza.app.mvp.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.duoyo.bolo.R
import app.syveza.core.DateUtils
import com.base.common.view.CircleImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.im.custom.GiftAttachment
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.syveza.app.mvp.view.HeadRadiuImageView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.util.ArrayList
import util.JsonUtil
import utils.StringUtils
import util.ResourceUtil

class MessageAdapter : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.hz) {

    init {
        // Clicks on the avatar view reach the adapter's child-click listener rather than the
        // item-click listener.
        addChildClickViewIds(R.id.hi)
    }

    /**
     * Used by the two user-info callbacks to resolve region icons after convert has returned.
     */
    fun contextOf(): Context = context

    override fun convert(helper: BaseViewHolder, item: RecentContact) {
        val ivAvatar = helper.getView<HeadRadiuImageView>(R.id.hi)
        val tvUnreadNum = helper.getView<TextView>(R.id.aix)
        val tvName = helper.getView<TextView>(R.id.ag1)
        val ivVip = helper.getView<ImageView>(R.id.u8)
        val tvChatTime = helper.getView<TextView>(R.id.aic)
        val tvChatContent = helper.getView<TextView>(R.id.ach)
        val ll = helper.getView<ConstraintLayout>(R.id.y_)
        val cuIcon = helper.getView<CircleImageView>(R.id.hq)

        ivAvatar.loadAvatar(item.contactId)
        // The row's contact, so a user-info fetch that returns after the row is rebound leaves it
        // alone.
        tvName.tag = item.contactId
        // A count of 0 hides the badge, 1 to 99 is shown as the number, and 100 or more is shown
        // as "99+".
        if (item.unreadCount > 0) {
            if (item.unreadCount > 99) {
                tvUnreadNum.text = "99+"
            } else {
                tvUnreadNum.text = item.unreadCount.toString()
            }
            tvUnreadNum.visibility = View.VISIBLE
        } else {
            tvUnreadNum.visibility = View.GONE
        }

        val friendService = NIMClient.getService(FriendService::class.java)
        if (friendService.isMyFriend(item.contactId)) {//是好友
            val friend: Friend = friendService.getFriendByAccount(item.contactId)
            // A null alias writes an empty name, which the cached or fetched user name replaces
            // only while the alias stays null.
            tvName.text = StringUtils.nullToEmpty(friend.alias)
            //取用户扩展信息
            val userInfo: NimUserInfo? =
                NIMClient.getService(UserService::class.java).getUserInfo(item.contactId)
            // A cached user with an empty extension still goes to the fetch branch. The name then
            // remains the alias, or empty, until the callback runs.
            if (null != userInfo && StringUtils.isNotEmpty(userInfo.extension)) {
                if (friend.alias == null) {
                    tvName.text = StringUtils.nullToEmpty(userInfo.name)
                }
                val nimUserInfoExtend: NimUserInfoExtend =
                    JsonUtil.fromJson(userInfo.extension, NimUserInfoExtend::class.java)
                cuIcon.visibility = View.VISIBLE
                // The region image resource is worked out by the parsed extension from the
                // adapter's context.
                cuIcon.setImageResource(nimUserInfoExtend.getRegionIv(context))
                if (nimUserInfoExtend.vipLevel > 0) {
                    ivVip.visibility = View.VISIBLE
                } else {
                    ivVip.visibility = View.GONE
                }
            } else {
                // The callback keeps references to this row's views and writes them only while the
                // row still shows this contact.
                val accountList = ArrayList<String>()
                accountList.add(item.contactId)
                NIMClient.getService(UserService::class.java).fetchUserInfo(accountList)
                    .setCallback(
                        FriendUserInfoCallback(
                            item.contactId,
                            friend,
                            tvName,
                            cuIcon,
                            this,
                            ivVip
                        )
                    )
            }
        } else {//不是好友
            // Non-friends have no alias, so the name always comes from the user info.
            val userInfo: NimUserInfo? =
                NIMClient.getService(UserService::class.java).getUserInfo(item.contactId)
            // Same rule as for friends: a missing user or an empty extension triggers a fetch, and
            // the name stays empty until it arrives.
            if (userInfo == null || !StringUtils.isNotEmpty(userInfo.extension)) {
                tvName.text = ""
                val accountList = ArrayList<String>()
                accountList.add(item.contactId)
                NIMClient.getService(UserService::class.java).fetchUserInfo(accountList)
                    .setCallback(NonFriendUserInfoCallback(item.contactId, tvName, cuIcon, this, ivVip))
            } else {
                tvName.text = StringUtils.nullToEmpty(userInfo.name)
                val nimUserInfoExtend: NimUserInfoExtend =
                    JsonUtil.fromJson(userInfo.extension, NimUserInfoExtend::class.java)
                cuIcon.visibility = View.VISIBLE
                cuIcon.setImageResource(nimUserInfoExtend.getRegionIv(context))
                if (nimUserInfoExtend.vipLevel > 0) {
                    ivVip.visibility = View.VISIBLE
                } else {
                    ivVip.visibility = View.GONE
                }
            }
        }

        // Runs for every row, whatever happened with the name lookup above.
        tvChatTime.text = DateUtils.formatChatTime(item.time)
        // Resets the preview color on every bind. The gift, call, image and audio branches set
        // their own colors, and a recycled row would otherwise keep the previous one.
        tvChatContent.setTextColor(ResourceUtil.getColor(context, R.color.bs))
        when (item.msgType) {//消息类型
            MsgTypeEnum.custom -> {//自定义消息
                if (item.attachment != null) {
                    // Relies on every custom attachment in a recent contact being a
                    // GiftAttachment, because the cast is not checked.
                    val giftAttachment: GiftAttachment =
                        item.attachment as GiftAttachment
                    // Type 1 formats string s3 with the gift count and gift name, types 2 and 3
                    // show fixed strings in a set color, and any other type falls back to the
                    // contact's content text.
                    when (giftAttachment.type) {
                        1 -> {//送礼物
                            tvChatContent.text =
                                StringUtils.format(
                                    ResourceUtil.getString(
                                        context,
                                        R.string.s3
                                    ),
                                    giftAttachment.data.number,
                                    giftAttachment.data.gift.name
                                )
                        }
                        2 -> {//视频或语音通话
                            tvChatContent.setTextColor(Color.parseColor("#28DC22"))
                            // A call type of 1 picks string ud, and any other value picks ue.
                            if (giftAttachment.data.call.type == 1) {
                                tvChatContent.setText(R.string.ud)
                            } else {
                                tvChatContent.setText(R.string.ue)
                            }
                        }
                        3 -> {
                            tvChatContent.setTextColor(Color.parseColor("#28DC22"))
                            tvChatContent.setText(R.string.u9)
                        }
                        else -> {
                            tvChatContent.text = item.content
                        }
                    }
                } else {
                    tvChatContent.text = item.content
                }
            }
            MsgTypeEnum.image -> {//图片
                tvChatContent.setTextColor(Color.parseColor("#FFBB37"))
                tvChatContent.setText(R.string.ub)
            }
            MsgTypeEnum.audio -> {//语音
                tvChatContent.setTextColor(Color.parseColor("#FFBB37"))
                tvChatContent.setText(R.string.u8)
            }
            MsgTypeEnum.tip -> {//提示消息
                tvChatContent.setText(R.string.uc)
            }
            else -> {
                tvChatContent.text = item.content
            }
        }


        // Pinned sessions get the ww background. Other rows have their background cleared with 0,
        // so a recycled row does not keep the pinned look.
        if (NIMClient.getService(MsgService::class.java).isStickTopSession(
                item.contactId,
                item.sessionType
            )
        ) {
            ll.setBackgroundResource(R.drawable.ww)
        } else {
            ll.setBackgroundResource(0)
        }

        //最近一条消息为匹配消息时显示匹配提示
        if (StringUtils.isNotEmpty(item.recentMessageId)) {
            // Looks up the most recent message by its uuid on every bind. An empty result leaves
            // the preview as chosen above.
            val messageList = NIMClient.getService(MsgService::class.java)
                .queryMessageListByUuidBlock(listOf(item.recentMessageId))
            if (messageList.size > 0) {
                // The hint applies only when the remote extension exists and its "type" entry
                // equals "match". It then overrides both the text and the color set by the type
                // switch.
                if (messageList.first().remoteExtension != null && messageList.first().remoteExtension["type"] == "match") {
                    tvChatContent.setTextColor(ResourceUtil.getColor(context, R.color.dt))
                    // The text is "[" plus a surrogate-pair character plus string ua plus "]".
                    tvChatContent.setText("[\uD83D\uDC8F" + ResourceUtil.getString(context, R.string.ua) + "]")
                }
            }
        }
    }
}
