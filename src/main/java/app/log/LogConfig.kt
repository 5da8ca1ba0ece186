package app.log

/**
 * 日志全局配置对象
 *
 * - [enabled]：控制日志开关，默认关闭。
 * - [provider]：日志输出后端，默认 [LogcatLogger]，可替换为自定义实现。
 */
object LogConfig {

    /** true 时向 [provider] 转发日志 */
    var enabled: Boolean = false

    /** 日志输出后端 */
    var provider: LogSink? = LogcatLogger()
}
