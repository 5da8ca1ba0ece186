/*
 * Applies the result of an asynchronous user-info fetch to one conversation row whose contact is a
 * friend, setting the name, region flag and VIP badge. Each of the three callbacks first compares
 * the name view's tag with the account it was built for and returns if they differ, so
 * MessageAdapter must set that tag before it starts the fetch. A non-null friend alias, already
 * written by the adapter, is never replaced. An empty result, a failure or an exception show a
 * fixed string resource as the name (only when there is no alias) and hide the region flag.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.duoyo.bolo.R
import com.base.common.view.CircleImageView
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.model.Friend
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import util.JsonUtil
import utils.StringUtils

class FriendUserInfoCallback(
    private val account: String,
    private val friend: Friend,
    private val nameText: TextView,
    private val regionFlag: CircleImageView,
    private val adapter: MessageAdapter,
    private val vipBadge: ImageView
) : RequestCallback<List<NimUserInfo>> {
    /**
     * Only the first returned user is read. When its extension is empty, the region flag and VIP
     * badge keep whatever visibility the row already had.
     */
    override fun onSuccess(param: List<NimUserInfo>) {
        if (nameText.tag != account) return
        if (param.isNotEmpty()) {
            if (friend.alias == null) {
                nameText.text = StringUtils.nullToEmpty(param[0].name)
            }
            if (StringUtils.isNotEmpty(param[0].extension)) {
                val nimUserInfoExtend = JsonUtil.fromJson(
                    param[0].extension, NimUserInfoExtend::class.java
                )
                regionFlag.visibility = View.VISIBLE
                // The adapter reference is kept only to reach a Context here, since this runs
                // after convert has returned.
                regionFlag.setImageResource(nimUserInfoExtend.getRegionIv(adapter.contextOf()))
                // A vipLevel of 1 or more shows the badge, and 0 or below hides it.
                if (nimUserInfoExtend.vipLevel > 0) {
                    vipBadge.visibility = View.VISIBLE
                } else {
                    vipBadge.visibility = View.GONE
                }
            }
        } else {
            if (friend.alias == null) {
                nameText.setText(R.string.x4)
            }
            regionFlag.visibility = View.GONE
        }
    }

    /**
     * Handled the same as onFailed: fall back to the fixed name unless an alias exists, and hide
     * the flag.
     */
    override fun onException(exception: Throwable?) {
        if (nameText.tag != account) return
        if (friend.alias == null) {
            nameText.setText(R.string.x4)
        }
        regionFlag.visibility = View.GONE
    }

    override fun onFailed(code: Int) {
        if (nameText.tag != account) return
        if (friend.alias == null) {
            nameText.setText(R.string.x4)
        }
        regionFlag.visibility = View.GONE
    }
}
