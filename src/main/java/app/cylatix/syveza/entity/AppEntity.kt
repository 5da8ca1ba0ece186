/*
 * Collects device and app identity values. Build and locale data are fixed when the object is
 * created, while the identifier properties are computed in their getters. Most getters cache the
 * result in their backing field and recompute only while it is null or empty. registrationId
 * instead rereads the stored value through AppEntityProvider on every access.
 */
package app.cylatix.syveza.entity

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebView
import app.cylatix.syveza.util.AppInfo
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.EncryptUtils
import provider.AppEntityProvider
import java.util.Locale

class AppEntity {

    val channelName = AppInfo.channelName
    val versionName = AppInfo.versionName
    val versionCode = AppInfo.versionCode
    val osVersion = Build.VERSION.SDK_INT
    val systemLocal: Locale = LanguageUtils.getSystemLanguage()
    /**
     * Falls back to the system locale when no app language has been applied.
     */
    var appLocal: Locale = LanguageUtils.getAppliedLanguage()
        ?: systemLocal
    val brand: String = Build.BRAND
    val model: String = Build.MODEL

    var userAgent: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                val context = AppEntityProvider.getInstance().getContext()!!
                // Creates a WebView only to read its default user agent, so the provider's context
                // must already be set.
                field = WebView(context).settings.userAgentString
            }
            return field
        }

    var registrationId: String? = null
        get() {
            field = AppEntityProvider.getInstance().getString("registrationId")
            if (field.isNullOrEmpty()) {
                val androidId = androidId
                field = androidId
                // Prefers the brand with spaces removed plus the Android ID; for example, brand
                // "Ab Cd" and ID "123" give "AbCd123". Without an ID it appends an MD5 of the HTTP
                // agent and the current time, so the value can differ between reads.
                field = if (androidId.isNullOrEmpty()) {
                    Build.BRAND.replace(" ", "") + EncryptUtils
                        .encryptMD5ToString(System.getProperty("http.agent") + System.currentTimeMillis())
                } else {
                    Build.BRAND.replace(" ", "") + androidId
                }
                // Caps the result at 50 characters.
                if (field!!.length > 50)
                    field = field!!.substring(0, 50)
            }
            return field
        }

    var macAddress: String? = null
        get() = DeviceUtils.getMacAddress()

    var androidId: String? = null
        get() {
            if (field.isNullOrEmpty())
                field = DeviceUtils.getAndroidID()
            return field
        }

    var imei: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                // From Android 10 (Q) the IMEI is left null. Below Android 8 (O) nothing is read,
                // and any failure, such as a missing permission, also yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //android 10获取不到imei
                    field = null
                } else {
                    try {
                        val telephonyManager =
                            AppEntityProvider.getInstance().getContext()!!
                                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            field = telephonyManager.imei
                        }
                    } catch (e: Exception) {
                        field = null
                    }
                }
            }
            return field
        }

    var oaid: String? = null
        get() {
            if (field.isNullOrEmpty())
                field = AppEntityProvider.getInstance()
                    .getString("oaid")
            return field
        }

}
