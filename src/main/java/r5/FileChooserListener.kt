/*
 * Contract a screen implements to receive the chrome client's progress from 0 to 100, a possibly
 * null title and the chooser callback.
 */
package r5

import android.net.Uri
import android.webkit.ValueCallback

/** What a web page's chrome client hands to its screen: load progress, page title and file-chooser requests. */
interface FileChooserListener {
    fun onProgressChanged(progress: Int)

    fun setTitleText(title: String?)

    fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?)
}
