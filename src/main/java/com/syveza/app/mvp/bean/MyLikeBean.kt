/*
 * The same paged shape as MyDynamicBean, but the list holds UserBean entries; hasMore starts as
 * false.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A page of followed users or fans. */
class MyLikeBean : BaseBean() {
    var data: DataBean? = null

    class DataBean : Serializable {
        val hasMore: Boolean = false
        val list: List<UserBean>? = null
    }
}
