/*
 * Shows a web page in a WebView inside a titled screen, taking the title and URL from the
 * launching intent's "key_title" and "key_url" extras. onReady clears the cache and history,
 * enables JavaScript and DOM storage, and installs the two nested clients. It then registers this
 * screen with page scripts under the name "ChatRoom", so they can call getToken and getUser. The
 * view client keeps links with the same scheme, host and port inside the WebView and sends all
 * other links to an external activity.
 */
package app.cylatix.syveza.chatroom

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cylatix.syveza.base.BaseTitle2UI
import auth.AuthStore
import app.ui.binding.WebViewBinding2
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson

class ChatRoomWebUI : BaseTitle2UI<WebViewBinding2>() {
    /**
     * Returns whatever AuthStore.token() gives; page scripts can call it only because of this
     * annotation and the addJavascriptInterface call in onReady.
     */
    @JavascriptInterface
    fun getToken() = AuthStore.token()

    /**
     * Builds a new Gson on every call and serializes MyApplication.currentUser, so scripts always
     * receive a JSON string.
     */
    @JavascriptInterface
    @Suppress("VIRTUAL_MEMBER_HIDDEN") // Context.getUser() is hidden from apps; android-all shows it
    fun getUser(): String = Gson().toJson(MyApplication.currentUser)

    override fun onReady() {
        super.onReady()
        val title = intent.getStringExtra("key_title")
        val url = intent.getStringExtra("key_url")
        setTitle(title)

        // Passing true also removes on-disk cache files, so every open of this screen fetches the
        // page again and starts with no back history.
        binding.webView.clearCache(true);
        binding.webView.clearHistory()

        val webViewSettings = binding.webView.settings
        webViewSettings.javaScriptEnabled = true
        webViewSettings.javaScriptCanOpenWindowsAutomatically = false
        webViewSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webViewSettings.domStorageEnabled = true
        webViewSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webViewSettings.loadWithOverviewMode = true
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.setVerticalScrollbarOverlay(true)
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.webChromeClient = ChatRoomWebChromeClient()
        binding.webView.webViewClient = ChatRoomWebViewClient()
        // Pages loaded after this call see the interface, which is why it comes before loadUrl.
        binding.webView.addJavascriptInterface(this, "ChatRoom")
        // The `!!` throws NullPointerException when the intent has no "key_url" extra.
        binding.webView.loadUrl(url!!)
    }

    class ChatRoomWebChromeClient : WebChromeClient()

    class ChatRoomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request is consumed by returning true, so nothing loads.
            val target = request?.url ?: return true
            val current = view?.url?.let { Uri.parse(it) }
            if (current == null || isSameOrigin(current, target)) {
                view?.loadUrl(target.toString())
            } else {
                // If no app can handle the link, the exception is swallowed and the tap does
                // nothing.
                try {
                    view?.context?.startActivity(
                        Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
            // Always returning true stops the WebView's default loading, so same-origin pages load
            // only through the explicit loadUrl above.
            return true
        }

        private fun isSameOrigin(a: Uri, b: Uri): Boolean {
            val hostA = a.host ?: return false
            val hostB = b.host ?: return false
            return a.scheme.equals(b.scheme, ignoreCase = true) &&
                hostA.equals(hostB, ignoreCase = true) &&
                a.port == b.port
        }
    }
}
