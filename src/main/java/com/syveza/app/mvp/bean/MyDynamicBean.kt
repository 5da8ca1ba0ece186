/*
 * One page of DynamicBean items, with hasMore (false by default) telling whether another page
 * follows.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A page of posts. */
class MyDynamicBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        val hasMore: Boolean = false
        val list: List<DynamicBean>? = null
    }
}
