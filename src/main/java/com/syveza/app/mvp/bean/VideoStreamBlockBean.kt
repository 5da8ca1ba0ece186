/*
 * The notice is nested under data; fromUserId is a Long that starts at 0, and message starts as
 * null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A block notice in a live stream: the anchor it comes from and its text. */
class VideoStreamBlockBean : Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var fromUserId: Long = 0
        var message: String? = null
    }
}
