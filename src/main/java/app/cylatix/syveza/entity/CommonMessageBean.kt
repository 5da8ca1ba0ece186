package app.cylatix.syveza.entity

import kotlin.properties.Delegates

/**
 *  兼容多种消息类型
 */
class CommonMessageBean<T> {

    /**
     * 消息类型
     */
    var itemType : Int by Delegates.notNull()

    /**
     * 消息body
     */
    var messageBean : T? = null
}
