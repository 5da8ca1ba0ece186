/*
 * Serializable media item with its paths and size; isVideo is computed from video on each read, so
 * only 1 marks a video and the default 0 a picture.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** One album picture, or a video when video is 1. */
class ImagesBean : Serializable {
    var id: Long = 0
    var image: String? = null
    var largeImage: String? = null
    var video: Int = 0
    var resourcePath: String? = null
    var width: Int = 0
    var height: Int = 0
    var realPerson: Boolean = false

    val isVideo: Boolean
        get() = video == 1
}
