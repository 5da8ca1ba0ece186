/*
 * Recommendation page: list is mutable and hasMore is writable, and runningLiveExisted appears
 * both for the whole page and for each entry.
 */
package com.syveza.app.mvp.bean

class RecommendBean : BaseBean() {
    var data: DataBean? = null

    class DataBean {
        var list: MutableList<ListBean>? = null
        var hasMore = false
        var runningLiveExisted = false
            private set

        class ListBean {
            var user: UserBean? = null
            var runningLiveExisted = false
            var images: List<ImagesBean>? = null
                private set
        }
    }
}
