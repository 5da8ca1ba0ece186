/*
 * Each tick lowers the free-duration counter held in a LongRef and rewrites the clarity tip on the
 * video call screen with the new count and the call price.
 */
package com.syveza.app.mvp.ui.fragment

import app.duoyo.bolo.R
import util.ResourceUtil
import utils.StringUtils
import kotlin.jvm.internal.Ref

/**
 * 更新免费时长提示
 */
internal class ClarityTipsUpdater(
    private val freeDuration: Ref.LongRef,
    private val fragment: VideoCallingFragment
) :
    (Long) -> Unit {
    override fun invoke(time: Long) {
        // The count drops before rendering, so a counter at 30 displays 29.
        freeDuration.element -= 1
        // The price argument is null when data or call is missing.
        fragment.mViewBinding.tvVideoCallClarityTips.text = StringUtils.format(
            ResourceUtil.getString(fragment.context, R.string.x6),
            freeDuration.element,
            fragment.callPickUpBean.data?.call?.goldPrice
        )
    }
}
