/*
 * Unlike the wrapped beans, the list sits at the top level with no data field or BaseBean, and
 * each picture starts with unlocked false.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A user's private (paid) pictures. */
class PrivatePictureBean : Serializable {
    val list: List<PrivatePicture>? = null

    class PrivatePicture : Serializable {
        val id: Long = 0
        val image: String? = null
        val unlocked: Boolean = false
    }
}
