/*
 * Lists command messages, showing incoming ones in translation when one is available. An incoming
 * item shows its stored tranCommand if it has one. Otherwise, when translateEnabled is true, it
 * posts the text to the translate endpoint and stores a non-empty reply on the item, so later
 * binds reuse it. Each bind before a reply arrives sends another request. Outgoing items only get
 * a different color. The first row gets its own background once the list holds five or more items.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.TextView
import app.duoyo.bolo.R
import app.http.ApiRequest
import app.config.ApiConfig
import app.api.ApiPaths
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syveza.app.mvp.bean.TranslateBean
import com.syveza.app.mvp.bean.ZegoCustomCommandBean
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import util.JsonUtil
import util.ResourceUtil
import utils.StringUtils

/**
 * This is mutable, but changing it affects only rows bound afterwards.
 */
class ZegoCustomCommandAdapter (var translateEnabled: Boolean = true) :
    BaseQuickAdapter<ZegoCustomCommandBean, BaseViewHolder>(R.layout.j3) {
    override fun convert(helper: BaseViewHolder, item: ZegoCustomCommandBean) {
        val tvContent = helper.getView<TextView>(R.id.ajr)
        tvContent.text = item.command
        // The item itself is stored as the tag so the translation reply can check, by reference,
        // that the row still shows it.
        tvContent.tag = item

        // Any direction other than In, including null, takes the outgoing color branch.
        if (item.direct == MsgDirectionEnum.In) {
            tvContent.setTextColor(ResourceUtil.getColor(context, R.color.d4))
            if (StringUtils.isNotEmpty(item.tranCommand)) {
                tvContent.text = item.tranCommand
            } else {
                if (translateEnabled) {
                    // The request holds this row's TextView; if the row is recycled before the
                    // reply, the translation is only stored on the item and the view, now bound
                    // to another item, is left alone.
                    ApiRequest.builder()
                        .url(ApiConfig.apiBaseUrl + ApiPaths.dataTranslate)
                        .addParam("text", item.command)
                        .onSuccess({ it ->
                            val tb = JsonUtil.fromJson(it, TranslateBean::class.java)
                            // A null or empty translation leaves tranCommand unset, so the next
                            // bind of this item sends the request again.
                            if (StringUtils.isNotEmpty(tb.data?.text)) {
                                item.tranCommand = tb.data?.text
                                if (tvContent.tag === item) {
                                    tvContent.text = item.tranCommand
                                }
                            }
                        })
                        .build()
                        .post()
                }
            }

        } else {
            tvContent.setTextColor(ResourceUtil.getColor(context, R.color.x0))
        }
        // For example, with 5 items the row at position 0 gets ru and positions 1 to 4 get wr.
        // With 4 items every row gets wr.
        if (data.size >= 5 && helper.layoutPosition == 0) {
            tvContent.setBackgroundResource(R.drawable.ru)
        } else {
            tvContent.setBackgroundResource(R.drawable.wr)
        }
    }
}
