package app.compat

import app.util.ThrowableSuppressor

/**
 * Throwable suppressor that delegates to the platform [Throwable.addSuppressed]
 * on sdkInt &gt;= 19. Falls back to the parent implementation on sdkInt &lt; 19.
 */
open class SuppressAwareThrowable : ThrowableSuppressor() {

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }

    /**
     * Runtime SDK check gate.
     *
     * Returns `true` when the SDK level is unknown.
     */
    fun isSdkAtLeast(apiLevel: Int): Boolean {
        // An unknown SDK level (null) counts as new enough, so the platform addSuppressed is
        // attempted.
        val currentSdk = SdkIntHolder.sdkInt
        return currentSdk == null || currentSdk >= apiLevel
    }

    /**
     * Resolves and caches Build.VERSION.SDK_INT via reflection;
     * null when it cannot be read or is not positive.
     */
    object SdkIntHolder {
        /**
         * Read once, when SdkIntHolder is first accessed. A reflection failure, a non-Int value,
         * or a zero or negative level all give null.
         */
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            versionClass.getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
