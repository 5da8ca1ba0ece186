/*
 * Sends one Install event to a pixel's events endpoint when the install referrer names a pixel id.
 * reportInstall parses the referrer on the caller's thread. Then, in an IO coroutine, it fetches
 * the pixel's access token and defaults from the server, builds the event JSON and posts it as a
 * form. A cached flag, set only on an HTTP success, stops further reports. init reads that flag
 * together with the cached referrer, so every failure or early exit leaves the install to be
 * retried.
 */
package app.cylatix.syveza.pixeleventreport

import android.net.Uri
import app.cylatix.syveza.mvvm.repository.CommonRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import utils.CacheUtils
import utils.DebugLog
import java.net.URLDecoder

/**
 * Reports an install that came through a Facebook web-to-app ad to the pixel named in the install
 * referrer (Conversions API), with the pixel's access token from the app's server. An install not
 * yet reported is tried again by init on the next start.
 */
class PixelEventManager private constructor() {
    /**
     * A single scope held by the singleton; reports run on Dispatchers.IO within it.
     */
    private val mainScope = MainScope()
    private val commonRepository by lazy { CommonRepository.getInstance() }
    private val client by lazy { OkHttpClient() }

    /**
     * Reports the cached install referrer if its install has not gone through yet.
     */
    fun init() {
        val referrer = CacheUtils.get("install_referrer")
        if (!referrer.isNullOrEmpty() && !CacheUtils.getBoolean(KEY_INSTALL_REPORTED, false)) {
            reportInstall(referrer)
        }
    }

    /**
     * The referrer is a query string ("pixel_id=...&fbc=..."); one without a pixel_id is not from a
     * pixel ad and is not reported.
     */
    fun reportInstall(referrerUrl: String?) {
        if (referrerUrl.isNullOrEmpty()) return
        // The "?" prefix makes the decoded text parse as a query. For example,
        // "pixel_id%3D12%26fbc%3Dab" decodes to "pixel_id=12&fbc=ab", giving pixel_id "12" and fbc
        // "ab".
        val params = Uri.parse("?" + URLDecoder.decode(referrerUrl, "UTF-8"))
        val pixelId = params.getQueryParameter("pixel_id")
        if (pixelId.isNullOrEmpty()) return
        mainScope.launch(Dispatchers.IO) {
            try {
                val response = commonRepository.getPixelToken(pixelId)
                val pixel = response.data
                // Without a token nothing can be sent, and returning here leaves the flag unset.
                if (!response.isSuccess || pixel == null || pixel.accessToken.isEmpty()) return@launch
                val userData = JSONObject()
                    .put("fbc", params.getQueryParameter("fbc") ?: pixel.fbc)
                    .put("client_user_agent", System.getProperty("http.agent") ?: "")
                // event_time is in Unix seconds. Each referrer value falls back to the server's
                // pixel default when it is absent.
                val event = JSONObject()
                    .put("event_name", "Install")
                    .put("event_time", System.currentTimeMillis() / 1000)
                    .put("action_source", "website")
                    .put("event_source_url", params.getQueryParameter("event_source_url") ?: pixel.event_source_url)
                    .put("user_data", userData)
                val body = FormBody.Builder()
                    .add("data", JSONArray().put(event).toString())
                    .add("access_token", pixel.accessToken)
                    .build()
                val request = Request.Builder().url("$GRAPH_URL$pixelId/events").post(body).build()
                client.newCall(request).execute().use {
                    // A non-2xx reply, or an exception below, skips the flag, so init retries on
                    // the next start.
                    if (it.isSuccessful) CacheUtils.putBoolean(KEY_INSTALL_REPORTED, true)
                }
            } catch (e: Exception) {
                DebugLog.log("pixel reportInstall " + e.message)
            }
        }
    }

    companion object {
        private const val GRAPH_URL = "https://graph.facebook.com/v18.0/"
        private const val KEY_INSTALL_REPORTED = "pixel_install_reported"

        val myself: PixelEventManager by lazy { PixelEventManager() }
    }
}
