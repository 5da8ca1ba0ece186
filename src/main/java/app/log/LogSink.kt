package app.log

/**
 * 日志输出接口
 *
 * 日志后端均需实现此接口。
 */
interface LogSink {

    /** 调试日志 */
    fun debug(tag: String, msg: String)

    /** 警告日志 */
    fun warn(tag: String, msg: String)

    /** 信息日志 */
    fun info(tag: String, msg: String)

    /** 错误日志（含 Throwable） */
    fun error(tag: String, msg: String?, throwable: Throwable?)
}
