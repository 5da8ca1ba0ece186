/*
 * Shows a web page for the URL passed in the intent, with a title bar, a progress bar and a
 * JavaScript bridge named "SyvezaBridge". initView sets up the WebView, gives this activity to
 * both clients as their listener, and loads the URL. Through the bridge, page script can close the
 * screen, read the package name and open the recharge dialog. It can read the token, payload and
 * user only while the page's scheme, host and port match the opening URL. Push is turned off in
 * initView and back on in finish, so those two calls stay paired.
 */
package com.syveza.app.mvp.ui.activity

import app.media.PictureEngines as MediaPicker
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import auth.AuthStore
import r5.FileChooserChromeClient
import r5.FileChooserListener
import r5.WebViewClientImpl
import utils.StringUtils
import w2.WebEnvironment
import app.ui.binding.ActivityWebBinding
import java.io.File
import java.util.concurrent.FutureTask

class WebActivity : BaseActivity<EmptyPresenter>(), FileChooserListener {

    lateinit var mViewBinding: ActivityWebBinding
    /**
     * Taken from the "title" extra. When it is non-empty, it fixes the title bar text and
     * setTitleText ignores page titles.
     */
    @JvmField
    var title: String? = null

    @JvmField
    var token: String? = null


    override fun createContentView(): View {
        mViewBinding = ActivityWebBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * Reads mViewBinding, so createContentView must run before this.
     */
    override fun initStatusBar() {

        val statusBarConfig: ImmersionBar =
            ImmersionBar.with(getActivity()).keyboardEnable(true)

        val hideNavigationBar =
            intent.getBooleanExtra("hideNavigationBar", false)


        // With the "hideNavigationBar" extra true, the screen goes full screen with no navigation
        // bar and no title bar. Otherwise the content fits the system windows, under a colored
        // status bar with dark text.
        if (hideNavigationBar) {
            statusBarConfig.fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            mViewBinding.icWebTitle.visibility = View.GONE
        } else {
            statusBarConfig
                .fitsSystemWindows(true)
                .statusBarColor(R.color.x0)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
            mViewBinding.icWebTitle.visibility = View.VISIBLE
        }

        statusBarConfig.init()

    }
    /**
     * For example, 40 shows the bar at 40 and 100 hides it. The next value below 100 makes the bar
     * visible again.
     */
    override fun onProgressChanged(progress: Int) {
        if (progress == 100) {
            mViewBinding.mProgress.visibility = View.GONE
        } else {
            if (mViewBinding.mProgress.visibility == View.GONE) {
                mViewBinding.mProgress.visibility = View.VISIBLE
            }
            mViewBinding.mProgress.progress = progress
        }
    }

    override fun createPresenter() = EmptyPresenter()

    override fun loadData() {

    }
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Stays off until finish runs.
        MyApplication.instance.pushEnabled=false
        WebEnvironment.setup(getContext())

        // The URL loads only if it is non-empty and StringUtils.isUrl accepts it. Otherwise the
        // WebView stays blank.
        var url = intent.getStringExtra("url")

        // If the extra is absent, title stays null and page titles may fill the title bar.
        if (intent.getStringExtra("title") != null) {
            title = intent.getStringExtra("title")
        }

        token = intent.getStringExtra("token")

        mViewBinding.mWebView.clearCache(true)
        mViewBinding.mWebView.clearHistory()
        val webSettings: WebSettings = mViewBinding.mWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true

        mViewBinding.mWebView.isHorizontalScrollBarEnabled = false
        mViewBinding.mWebView.setVerticalScrollbarOverlay(true)

        mViewBinding.mWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY


        mViewBinding.mWebView.webChromeClient = FileChooserChromeClient(this)
        mViewBinding.mWebView.webViewClient = WebViewClientImpl(this)

        // Script sees only the methods of this activity annotated with @JavascriptInterface.
        mViewBinding.mWebView.addJavascriptInterface(this, "SyvezaBridge")

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT

        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        if (StringUtils.isNotEmpty(url) && StringUtils.isUrl(url)) {
            mViewBinding.mWebView.loadUrl(url!!)
        }

        if (StringUtils.isNotEmpty(title)) {
            mViewBinding.viewTitleBar.tvTitle.text = title
        }

    }

    /**
     * Drops a page title that looks like a URL, and any page title when the intent gave one. With
     * no intent title, "Help" is shown as is.
     */
    override fun setTitleText(title: String?) {
        if (StringUtils.isUrl(title))
            return

        if (StringUtils.isNotEmpty(this.title))
            return

        mViewBinding.viewTitleBar.tvTitle.text = title
    }

    /**
     * Re-enables push on every exit through finish, including finishForJs from the page.
     */
    override fun finish() {
        super.finish()
        MyApplication.instance.pushEnabled=true
    }

    @JavascriptInterface
    fun finishForJs() {
        this.finish()
    }

    @JavascriptInterface
    fun getAppPackageName(): String {
        return AppUtils.getAppPackageName()
    }

    /**
     * Links keep http(s) pages in this WebView; the session goes only to a page on the origin the
     * screen was opened with.
     */
    private fun onOpenedOrigin(): Boolean {
        // Bridge methods run on a WebView background thread, but the page URL must be read on the
        // UI thread. The FutureTask runs there, and get() blocks until it has run.
        val shown = FutureTask { mViewBinding.mWebView.url }
        runOnUiThread(shown)
        // Returns false when either the current page URL or the opening URL is null.
        val page = Uri.parse(shown.get() ?: return false)
        val opened = Uri.parse(intent.getStringExtra("url") ?: return false)
        return page.scheme == opened.scheme && page.host == opened.host && page.port == opened.port
    }

    @JavascriptInterface
    fun getToken(): String? {
        return if (onOpenedOrigin()) token else null
    }

    @JavascriptInterface
    fun getPayload(): String? {
        return if (onOpenedOrigin()) AuthStore.payload() else null
    }

    @JavascriptInterface
    @Suppress("VIRTUAL_MEMBER_HIDDEN") // Context.getUser() is hidden from apps; android-all shows it
    fun getUser(): String? {
        // Serializes the current user to JSON with Gson.
        return if (onOpenedOrigin()) Gson().toJson(MyApplication.currentUser) else null
    }

    @JavascriptInterface
    fun startWallet() {
        // startWallet and recharge make the same call.
        RechargeDialogUtils.checkAndShowRechargeDialog(
            this,
            supportFragmentManager,
            1,
            trace = "WebActivity",
            description = getString(R.string.cb)
        )
    }

    @JavascriptInterface
    fun recharge() {
        RechargeDialogUtils.checkAndShowRechargeDialog(
            this,
            supportFragmentManager,
            1,
            trace = "WebActivity",
            description = getString(R.string.cb)
        )
    }

    override fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?) {
        openFileChooser(callback)
    }

    /**
     * Lets the user pick up to 2 items, with cropping off.
     */
    fun openFileChooser(callback: ValueCallback<Array<Uri>>?) {
        MediaPicker.createMultiSelectPicker(
            this,
            maxCount = 2,
            enableCrop = false,
            language = 2
        ).forResult(FileChooserCallback(callback))
    }

    class FileChooserCallback(private val callback: ValueCallback<Array<Uri>>?) : OnResultCallbackListener<LocalMedia> {
        /**
         * Only the real path of the first item reaches the page, even when two are chosen. An
         * empty result leaves the callback without a value.
         */
        override fun onResult(result: ArrayList<LocalMedia>) {
            result.let {
                if (it.size > 0) {
                    val vSRC = Uri.fromFile(File(it.first().realPath))
                    callback?.onReceiveValue(arrayOf(vSRC))
                }
            }
        }
        override fun onCancel() {
            // Hands null to the page's callback to report that nothing was chosen.
            callback?.onReceiveValue(null)
        }
    }

}
