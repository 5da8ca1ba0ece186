/*
 * Holds one like-detail entry and tells a multi-type list adapter which layout it needs.
 */
package com.syveza.app.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import app.syveza.core.Codes

import utils.StringUtils

class LikeDetailsListBean : MultiItemEntity{
    private val id: Long = 0
    private val userId: Long = 0
    val updatedAt: String? = null
    private val relUserId: Long = 0
    private val type = 0
    val relId: Long = 0
    val content: String? = null
    val postContent: String? = null
    val users: List<UserBean>? = null
    val image: String? = null

    /**
     * Computed on every read. It returns the image item type unless StringUtils.isEmpty reports
     * image as empty, in which case it returns the no-image type.
     */
    override val itemType: Int get() {
        return if (StringUtils.isEmpty(image)){
            Codes.ITEM_TYPE_NO_IMAGE
        }else{
            Codes.ITEM_TYPE_IMAGE
        }
    }
}
