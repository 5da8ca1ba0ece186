/*
 * Every entry field is mutable: id starts at 0, and key, token and url start as null, as do data
 * and the list.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** Upload slots for files: each file's id, and the storage key and token to upload it with (no token: nothing to upload). */
class UploadImageBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        val list: List<ListBean>? = null

        class ListBean : Serializable {
            var id: Int = 0
            var key: String? = null
            var token: String? = null
            var url: String? = null
        }
    }
}
