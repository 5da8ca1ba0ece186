/*
 * Builds a fresh ZegoCustomCommandAdapter on every invocation, for use as a factory lambda.
 */
package com.syveza.app.mvp.ui.fragment

import com.syveza.app.mvp.ui.adapter.ZegoCustomCommandAdapter
import kotlin.jvm.functions.Function0

/**
 * 创建ZegoCustomCommandAdapter
 */
internal object CustomCommandAdapterFactory : Function0<ZegoCustomCommandAdapter> {
    override fun invoke(): ZegoCustomCommandAdapter {
        return ZegoCustomCommandAdapter()
    }
}
