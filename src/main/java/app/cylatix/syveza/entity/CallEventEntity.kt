/*
 * Records one call event: the user id and creation time are captured once when the object is
 * built, and every other field starts null and is set afterwards.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.application.MyApplication

class CallEventEntity {

    // id
    val userId = "${MyApplication.currentUser.id}"
    // 时间
    val createdAt = System.currentTimeMillis()
    // rtc房间id
    var roomId: String? = null
    // 推流id
    var streamId: String? = null
    // 呼叫的id
    var callId: String? = null
    // 当前事件类型
    var event: String? = null
    // 错误编号
    var errorCode: Int? = null
    // 事件附带的数据
    var data: String? = null
}
