/*
 * Exposes app metadata read through utility libraries, and builds a URL query string from the
 * entity that AppEntityProvider supplies.
 */
package app.cylatix.syveza.util

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import provider.AppEntityProvider
import java.net.URLEncoder

object AppInfo {
    val channelName: String
        get() = MetaDataUtils.getMetaDataInApp("CHANNEL_NAME")

    val versionCode: Int
        get() = AppUtils.getAppVersionCode()

    val versionName: String
        get() = AppUtils.getAppVersionName()

    fun buildQueryParams(): String {
        val appEntity = AppEntityProvider.instance.provider().entity
        val locale = appEntity.appLocal
        // Only registrationId and channelName are URL-encoded. region takes the locale's
        // three-letter country, and locale repeats the language. For example, en_US gives
        // lang=en&region=USA&locale=en.
        return java.lang.String.format(
            "deviceId=%s&channel=%s&appVersion=%s&platform=1&bundleId=%s&osVersion=%d&lang=%s&region=%s&locale=%s",
            URLEncoder.encode(appEntity.registrationId, "UTF-8"),
            URLEncoder.encode(appEntity.channelName, "UTF-8"),
            appEntity.versionName, "app.duoyo.bolo", appEntity.osVersion,
            locale.language, locale.isO3Country, locale.language
        )
    }
}
