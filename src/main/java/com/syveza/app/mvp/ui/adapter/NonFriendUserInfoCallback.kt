/*
 * Writes fetched user info into a conversation row for a non-friend account. Unlike the friend
 * callback there is no alias to protect, so the name is always written. Each callback returns at
 * once if the name view's tag no longer equals the account. An empty result, a failure and an
 * exception all show the same fixed string resource and hide the region flag.
 */
package com.syveza.app.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.duoyo.bolo.R
import com.base.common.view.CircleImageView
import com.syveza.app.mvp.bean.NimUserInfoExtend
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import util.JsonUtil
import utils.StringUtils

/**
 * Fills a non-friend's row once fetchUserInfo returns, if the row still shows that account; only
 * the first returned user is used.
 */
class NonFriendUserInfoCallback(
    private val account: String,
    private val nameText: TextView,
    private val regionFlag: CircleImageView,
    private val adapter: MessageAdapter,
    private val vipBadge: ImageView
) : RequestCallback<List<NimUserInfo>> {
    override fun onSuccess(param: List<NimUserInfo>) {
        // The tag is compared with structural equality against the account string that
        // MessageAdapter stored on the view.
        if (nameText.tag != account) return
        if (param.isNotEmpty()) {
            // A null name becomes empty text. The region flag and VIP badge change only when the
            // extension below is non-empty.
            nameText.text = StringUtils.nullToEmpty(param[0].name)
            if (StringUtils.isNotEmpty(param[0].extension)) {
                val nimUserInfoExtend = JsonUtil.fromJson(
                    param[0].extension, NimUserInfoExtend::class.java
                )
                regionFlag.visibility = View.VISIBLE
                regionFlag.setImageResource(nimUserInfoExtend.getRegionIv(adapter.contextOf()))
                if (nimUserInfoExtend.vipLevel > 0) {
                    vipBadge.visibility = View.VISIBLE
                } else {
                    vipBadge.visibility = View.GONE
                }
            }
        } else {
            // An empty list is treated the same as a failed request.
            nameText.setText(R.string.x4)
            regionFlag.visibility = View.GONE
        }
    }

    override fun onException(exception: Throwable?) {
        if (nameText.tag != account) return
        nameText.setText(R.string.x4)
        regionFlag.visibility = View.GONE
    }

    override fun onFailed(code: Int) {
        if (nameText.tag != account) return
        nameText.setText(R.string.x4)
        regionFlag.visibility = View.GONE
    }
}
