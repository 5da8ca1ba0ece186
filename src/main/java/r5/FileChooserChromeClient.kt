/*
 * Bridges a WebView's chrome events to one FileChooserListener: progress and title go on after the
 * default handling, and file-chooser requests go only to the listener.
 */
package r5

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Passes the page's progress, title and file-chooser requests on to [listener]. */
class FileChooserChromeClient(private val listener: FileChooserListener) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener.setTitleText(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        listener.onShowFileChooser(filePathCallback)
        // Returning true claims the request, so the callback must then be answered, with null to
        // cancel, before another chooser can open; the chooser params are not passed on.
        return true
    }
}
