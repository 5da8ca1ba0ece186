/*
 * Lowers a shared free-duration counter by one each time it receives a Disposable.
 */
package com.syveza.app.mvp.ui.fragment

import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * 免费时长减1操作
 */
internal class FreeDurationDecrement(private val freeDuration: Ref.LongRef) :
    (Disposable) -> Unit {
    override fun invoke(it: Disposable) {
        // The LongRef lets other lambdas see the new value.
        freeDuration.element -= 1
    }
}
