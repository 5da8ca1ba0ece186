/*
 * Forwards each LogSink call to the matching android.util.Log level with tag and message
 * unchanged; error also passes on a possibly null message and throwable.
 */
package app.log

import android.util.Log

/**
 * 基于 Android Logcat 的日志实现
 *
 * 内部调用 [android.util.Log]，仅应在本模块内部使用，
 * 外部模块禁止直接引用此类。
 */
internal class LogcatLogger : LogSink {

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun error(tag: String, msg: String?, throwable: Throwable?) {
        Log.e(tag, msg, throwable)
    }
}
