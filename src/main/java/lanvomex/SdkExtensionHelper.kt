package lanvomex

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * Callers get 0 below API 30, so a zero result cannot distinguish an older release from no
 * extension support.
 */
object SdkExtensionHelper {

    /**
     * Returns the SDK extension version for extension id 1000000 on API 30+, 0 on older releases.
     */
    fun getExtensionVersion(): Int =
        if (Build.VERSION.SDK_INT >= 30) Extensions30Impl.getExtensionVersion() else 0

    // Kept separate so SdkExtensions is only touched on API 30+
    object Extensions30Impl {
        /**
         * SdkExtensions exists only from API 30, so this call must stay behind the SDK_INT check.
         */
        fun getExtensionVersion(): Int = SdkExtensions.getExtensionVersion(1000000)
    }
}
