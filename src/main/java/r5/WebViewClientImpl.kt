/*
 * Decides for each navigation request whether the WebView loads it itself or the system opens it
 * in another app.
 */
package r5

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Keeps http(s) pages in the WebView; other schemes (market:, mailto:, ...) go to the app that handles them. */
class WebViewClientImpl(private val context: Context) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no request or URL, false lets the WebView handle the load as usual.
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        // When no app handles the scheme, the exception is only logged, and the true that follows
        // still keeps the WebView from loading it.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}
