/*
 * Notification entry for a multi-type list adapter. itemType picks a Codes layout constant from
 * the numeric type, the number of users and whether an image is present. The entry also carries
 * writable translation state and a formatted form of updatedAt.
 */
package com.syveza.app.mvp.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import app.syveza.core.Codes
import app.syveza.core.DateFormatter
import utils.StringUtils

class NotificationListBean : MultiItemEntity {
    var type = 0
        private set
    private var id: Long = 0
    private var userId: Long = 0
    var users: List<UserBean>? = null
        private set
    private var relUserId: Long = 0
    var content: String? = null
        private set
    var image: String? = null
        private set
    var updatedAt: String? = null
        private set
    var relId: Long = 0
        private set

    /**
     * 点击翻译处理
     * 创建帖子
     * 是否点击了翻译按钮
     * 点击的翻译文案
     * 是否已经完成了翻译
     */
    var isShowTranslate = false
    var postContent: String? = null
    var tranContent: String? = null
    var translateStatus = false

    /**
     * Types 2, 4 and 5 need a non-null users list, or the `!!` throws. For these types, a size
     * other than 1, including 0, selects a multi-user layout. Type 2 always gets an image layout,
     * while types 4 and 5 get one only with a non-empty image. For example, type 4 with two users
     * and no image gives ITEM_MULTI_USER_TEXT.
     */
    override val itemType: Int get() {
        // 这里是可根据自己的数据逻辑来决定是何种type
        if (type != 2 && type != 4 && type != 5) {
            // Reached for every type except 2, 4 and 5: types 3, 6 and 50 get their own layouts,
            // and all others get ITEM_DEFAULT.
            if (type == 3) {
                return Codes.ITEM_NOTICE_3
            } else if (type == 6) {
                return Codes.ITEM_NOTICE_6
            } else if (type == 50) {
                return Codes.ITEM_NOTICE_50
            }
            return Codes.ITEM_DEFAULT
        }
        if (users!!.size == 1) {
            return if (type == 2) {
                Codes.ITEM_SINGLE_USER_IMAGE
            } else {
                if (StringUtils.isNotEmpty(image)) {
                    Codes.ITEM_SINGLE_USER_IMAGE
                } else {
                    Codes.ITEM_SINGLE_USER_TEXT
                }
            }
        } else {
            return if (type == 2) {
                Codes.ITEM_MULTI_USER_IMAGE
            } else {
                if (StringUtils.isNotEmpty(image)) {
                    Codes.ITEM_MULTI_USER_IMAGE
                } else {
                    Codes.ITEM_MULTI_USER_TEXT
                }
            }
        }
    }
    val updatedTime: String?
        get() {
            // Reformatted through DateFormatter on every read; nothing is cached.
            return DateFormatter.getInstance().formatDateTime(updatedAt)
        }
}
