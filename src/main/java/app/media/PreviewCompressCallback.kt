/*
 * Passes each Luban result of the default engine to the selector's key-value listener, keyed by
 * source: the absolute compressed path on success, null on error.
 */
package app.media

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

import top.zibin.luban.OnNewCompressListener

class PreviewCompressCallback(private val listener: OnKeyValueResultCallbackListener) : OnNewCompressListener {
    override fun onStart() {}

    override fun onSuccess(src: String, compressFile: File) {
        listener.onCallback(src, compressFile.absolutePath)
    }

    override fun onError(src: String, e: Throwable) {
        listener.onCallback(src, null)
    }
}
