/*
 * list is nullable and mutable and may hold null entries; recommendList is declared non-null and
 * starts empty.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.GiftBean
import com.syveza.app.mvp.bean.GiftListBean
import java.io.Serializable

/** The gifts of a live stream or call: the full list and the few shown as recommended. */
class VideoGiftEntity : Serializable {
    var list: MutableList<GiftListBean.DataBean.ListDTO?>? = null
    var recommendList: List<GiftBean> = emptyList()
}
