package app.cylatix.syveza.entity

/**
 *  自定义消息的type
 */
enum class CustomMessageType(val type: Int) {
    /**
     * 打招呼
     */
    SayHi(100000)
}
