/*
 * Hosts a game web page in a bottom sheet that is 70% of the screen tall. The URL and token are
 * stored in the arguments by the chained setters and read in onViewReady. That method clears the
 * WebView, turns on JavaScript and DOM storage, and loads the page. The fragment itself is exposed
 * to the page as a JavaScript bridge, giving it the token, package name, current user, a way to
 * close, and the recharge check. Navigation is handled by GameWebViewClient.
 */
package app.cylatix.syveza.chatroom.dialog

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.syveza.app.mvp.application.MyApplication
import com.google.gson.Gson
import app.ui.binding.WebViewBinding
import fragment.BaseDialogFragment

class GameWebDialog: BaseDialogFragment<WebViewBinding>() {
    /**
     * This field is filled from the arguments in onViewReady, and the bridge's getToken returns
     * it.
     */
    private var token: String? = null

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return (ScreenUtils.getScreenHeight() *0.7).toInt()
    }


    /**
     * The page can call this to run the recharge check, passing the same arguments as recharge.
     */
    @JavascriptInterface
    fun startWallet() {
        RechargeDialogUtils.checkAndShowRechargeDialog(
            requireContext(),
            childFragmentManager,
            1,
            "ChatroomGameWebDialog",
            0,
            null, getString(R.string.recharge_tips)
        )
    }

    fun setUrl(url: String): GameWebDialog {
        // Adds to an existing bundle instead of replacing it, so setUrl and setToken can be
        // chained in either order.
        if (arguments != null)
            requireArguments().putString("key_url", url)
        else
            arguments = Bundle().apply {
                this.putString("key_url", url)
            }

        return this
    }

    fun setToken(token: String): GameWebDialog {
        if (arguments != null)
            requireArguments().putString("key_token", token)
        else
            arguments = Bundle().apply {
                this.putString("key_token", token)
            }

        return this
    }

    @SuppressLint("JavascriptInterface")
    override fun onViewReady() {
        super.onViewReady()
        val url = arguments?.getString("key_url")
        token = arguments?.getString("key_token")

        // The cache and history are cleared before every load, so each opening starts fresh.
        binding.webView.clearCache(true)
        binding.webView.clearHistory()

        binding.webView.settings.run {
            // 启用JS
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = false
            // 设置本地缓存
            cacheMode = WebSettings.LOAD_DEFAULT
            //支持DOM存储
            domStorageEnabled = true
            // 设置添加适应屏幕
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // 缩放至屏幕的大小
            setLoadWithOverviewMode(true)
        }

        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.setVerticalScrollbarOverlay(true)
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.webChromeClient = GameWebChromeClient()
        binding.webView.webViewClient = GameWebViewClient()


        // Only the methods marked @JavascriptInterface can be called from the page through the
        // name SyvezaBridge.
        binding.webView.addJavascriptInterface(this, "SyvezaBridge")


        // The URL is required, and this throws if setUrl was never called.
        binding.webView.loadUrl(url!!)
    }


    @JavascriptInterface
    fun getToken(): String? {
        // This returns null when setToken was not called.
        return token
    }

    @JavascriptInterface
    fun getAppPackageName(): String {
        return AppUtils.getAppPackageName()
    }

    @JavascriptInterface
    fun finishForJs() {
        dismiss()
    }

    @JavascriptInterface
    fun getUser(): String {
        // Gson serializes the current user to JSON for the page.
        return Gson().toJson(MyApplication.currentUser)
    }

    @JavascriptInterface
    fun recharge() {
        RechargeDialogUtils.checkAndShowRechargeDialog(
            requireContext(),
            childFragmentManager,
            1,
            "ChatroomGameWebDialog",
            0,
            null, getString(R.string.recharge_tips)
        )
    }




    /**
     * A link with the same scheme, host and port as the current page loads inside the WebView. Any
     * other link goes to an external ACTION_VIEW activity, so moving from port 443 to 8443 on the
     * same host leaves the app. The method always returns true, so every load goes through this
     * logic.
     */
    class GameWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // With no request URL, navigation is blocked.
            val target = request?.url ?: return true
            val current = view?.url?.let { Uri.parse(it) }
            if (current != null
                && target.scheme == current.scheme
                && target.host == current.host
                && target.port == current.port
            ) {
                view?.loadUrl(target.toString())
            } else {
                try {
                    view?.context?.startActivity(
                        Intent(Intent.ACTION_VIEW, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
            return true
        }
    }

    class GameWebChromeClient : WebChromeClient() {

    }

}
