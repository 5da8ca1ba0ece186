/*
 * Wraps a nullable item list with a total count and a flag for whether more items follow.
 */
package app.cylatix.syveza.entity.base

class ListResponse<T> {

    val hasMore = false

    /**
     * 总条数
     */
    val total: Int = 0
    var list: List<T>? = null
}
