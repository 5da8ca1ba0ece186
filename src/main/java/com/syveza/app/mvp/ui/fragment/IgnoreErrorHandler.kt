/*
 * Error callback that discards every Throwable it receives.
 */
package com.syveza.app.mvp.ui.fragment

/**
 * 忽略错误
 */
internal object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
