/*
 * Picks the default Random by Android SDK level: PlatformRandom at level 34 or above, or when the
 * level is unknown, otherwise the parent's choice.
 */
package compat.random

import platform.PlatformSupport
import random.PlatformRandom
import kotlin.random.Random

/**
 * SDK 版本未知或不低于 34 时使用平台随机数实现，否则沿用父类实现。
 */
open class SdkRandomProvider : PlatformSupport() {

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            // Reflection yields null off Android or on any failure, and takeIf also turns zero or
            // negative levels into null.
            val buildClass = Class.forName("android.os.Build\$VERSION")
            buildClass.getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun isSdkAtLeast(sdk: Int): Boolean {
        val version = SdkVersion.sdkInt
        return version == null || version >= sdk
    }

    override fun defaultRandom(): Random =
        if (isSdkAtLeast(34)) {
            PlatformRandom()
        } else {
            super.defaultRandom()
        }
}
