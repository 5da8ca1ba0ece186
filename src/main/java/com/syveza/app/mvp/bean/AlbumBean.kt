/*
 * A response whose data holds the album's images; both data and images may be null.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A user's photo album. */
class AlbumBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        var images: ArrayList<ImagesBean>? = null
    }
}
