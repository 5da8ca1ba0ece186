/*
 * Reports each result of createCompressEngine's Luban run to the key-value listener by source
 * path: the compressed file's absolute path, or null on error.
 */
package app.media

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

import top.zibin.luban.OnNewCompressListener

class SelectCompressCallback(private val listener: OnKeyValueResultCallbackListener) : OnNewCompressListener {
    override fun onStart() {}

    override fun onSuccess(src: String, compressFile: File) {
        listener.onCallback(src, compressFile.absolutePath)
    }

    override fun onError(src: String, e: Throwable) {
        listener.onCallback(src, null)
    }
}
