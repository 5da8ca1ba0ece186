// Stand-in for com.opensource.svgaplayer.SVGAParser (SVGAPlayer-Android, not served here). It decodes
// nothing: a parse of an asset completes with an entity for it; an address is downloaded first and a
// cached file must exist, otherwise the parse reports an error. Results arrive on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream
import java.net.URL

/**
 * The context is ignored; the library uses it for assets and its cache.
 */
class SVGAParser(context: Context?) {
    private val mainHandler = Handler(Looper.getMainLooper())

    var fileDownloader = FileDownloader()

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError()
    }

    interface PlayCallback

    open class FileDownloader {
        // Opens the address on a thread of its own and hands the stream, or the failure, to the caller
        // on that thread.
        open fun resume(url: URL, complete: (inputStream: InputStream) -> Unit, failure: (e: Exception) -> Unit) {
            Thread {
                val stream = try {
                    url.openStream()
                } catch (e: Exception) {
                    failure(e)
                    return@Thread
                }
                complete(stream)
            }.start()
        }
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        // The asset is never opened, so a missing one still completes, where the library reports
        // an error.
        complete(SVGAVideoEntity("assets/$name"), callback)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        fileDownloader.resume(url, { inputStream ->
            inputStream.use { it.readBytes() }
            complete(SVGAVideoEntity(url.toString()), callback)
        }, {
            mainHandler.post { callback?.onError() }
        })
    }

    fun decodeFromSVGAFileCacheKey(cacheKey: String, callback: ParseCompletion?, playCallback: PlayCallback?) {
        val file = SVGACache.buildSvgaFile(cacheKey)
        if (file.exists()) {
            complete(SVGAVideoEntity(file.path), callback)
        } else {
            mainHandler.post { callback?.onError() }
        }
    }

    private fun complete(videoItem: SVGAVideoEntity, callback: ParseCompletion?) {
        mainHandler.post { callback?.onComplete(videoItem) }
    }
}
