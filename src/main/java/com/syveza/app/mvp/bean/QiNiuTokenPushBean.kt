/*
 * Every field is mutable and starts at null or 0 until the caller sets it.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A file to ask an upload slot for: name, size, MD5, and picture size or video length. */
class QiNiuTokenPushBean : Serializable {
    var name: String? = null
    var size: Long = 0
    var md5: String? = null
    var width: Int = 0
    var height: Int = 0
    var duration: Long = 0
}
