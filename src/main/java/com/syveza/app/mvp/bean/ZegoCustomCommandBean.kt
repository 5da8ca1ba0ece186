package com.syveza.app.mvp.bean

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import java.io.Serializable

/** A text sent or received over the call's RTC command channel, with its translation once fetched. */
class ZegoCustomCommandBean(
    var command: String,
    var tranCommand: String?,
    var direct: MsgDirectionEnum
) : Serializable
