/*
 * Routes log calls to LogConfig.provider, but only while LogConfig.enabled is true. Both are read
 * on every call, so changing them takes effect at once, and a null provider drops the call.
 */
package app.log

/**
 * 日志门面对象
 *
 * 外部模块通过此对象输出日志，不直接依赖具体日志实现。
 * 日志后端通过 [LogConfig.provider] 替换。
 *
 * 使用方式：
 * ```
 * Logger.debug("MyTag", "调试信息")
 * Logger.info("MyTag", "启动完成")
 * Logger.warn("MyTag", "配置缺失")
 * Logger.error("MyTag", "异常", throwable)
 * ```
 */
object Logger {

    fun debug(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.provider?.debug(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.provider?.warn(tag, msg)
    }

    fun info(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.provider?.info(tag, msg)
    }

    fun error(tag: String, msg: String, error: Throwable) {
        if (!LogConfig.enabled) return
        LogConfig.provider?.error(tag, msg, error)
    }

    /**
     * Uses the throwable's own message as the log text, which may be null.
     */
    fun errorFromThrowable(tag: String, error: Throwable) {
        if (!LogConfig.enabled) return
        LogConfig.provider?.error(tag, error.message, error)
    }

    /**
     * Logs at error level with no throwable attached.
     */
    fun errorMessage(tag: String, msg: String) {
        if (!LogConfig.enabled) return
        LogConfig.provider?.error(tag, msg, null)
    }
}
