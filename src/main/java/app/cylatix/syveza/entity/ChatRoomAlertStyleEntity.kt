package app.cylatix.syveza.entity

import android.view.View

/**
 *  提醒dialog的样式
 */
class ChatRoomAlertStyleEntity {

    /**
     * dialog标题
     */
    var title: String? = null

    /**
     * dialog描述
     */
    var content: String? = null

    /**
     * 确认按钮字符串
     */
    var confirmText: String? = null

    /**
     * 取消按钮字符串
     */
    var cancelText: String? = null

    /**
     * 取消按钮点击事件
     */
    var cancelListener: View.OnClickListener? = null

    /**
     * 确认按钮点击事件
     */
    var confirmListener: View.OnClickListener? = null
}
