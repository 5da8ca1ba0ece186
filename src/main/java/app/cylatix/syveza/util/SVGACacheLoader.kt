/*
 * Loads SVGA animations through a file cache keyed by SVGACache.buildCacheKey(url). A cached key
 * is decoded straight away. Otherwise the downloader streams the file to disk, and then it is
 * decoded from that cache key. Both paths pass callback and playCallback to
 * decodeFromSVGAFileCacheKey, and failures are reported through callback.onError.
 */
package app.cylatix.syveza.util

import com.opensource.svgaplayer.SVGACache
import com.opensource.svgaplayer.SVGAParser
import utils.DebugLog
import java.net.URL
import java.security.NoSuchAlgorithmException

/**
 * SVGA資源按 cacheKey 緩存後再解析
 */
object SVGACacheLoader {
    @Throws(NoSuchAlgorithmException::class)
    fun load(svgaParser: SVGAParser, url: URL, callback: SVGAParser.ParseCompletion) {
        // Same as loadFromUrl, with no play callback.
        loadFromUrl(svgaParser, url, callback, null)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun loadFromUrl(svgaParser: SVGAParser, url: URL, callback: SVGAParser.ParseCompletion, playCallback: SVGAParser.PlayCallback?) {
        val cacheKey = SVGACache.buildCacheKey(url)
        if (SVGACache.isCached(cacheKey)) {
            svgaParser.decodeFromSVGAFileCacheKey(cacheKey, callback, playCallback)
            return
        }
        svgaParser.fileDownloader.resume(url, { inputStream ->
            try {
                val outputFile = SVGACache.buildSvgaFile(cacheKey)
                val outputStream = outputFile.outputStream()
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                var len: Int
                while (true) {
                    len = inputStream.read(buffer)
                    if (len == -1) break
                    outputStream.write(buffer, 0, len)
                }
                outputStream.close()
                inputStream.close()
                DebugLog.logInfo("SVGACachedLoader", "SVGA缓存写入成功 url=$url cacheKey=$cacheKey")
                svgaParser.decodeFromSVGAFileCacheKey(cacheKey, callback, playCallback)
            } catch (e: Exception) {
                DebugLog.logError("SVGACachedLoader", "SVGA缓存写入失败 ${e.message}")
                // Deletes any partly written file before the error is reported.
                SVGACache.buildSvgaFile(cacheKey).delete()
                callback.onError()
            }
        }, { e ->
            DebugLog.logError("SVGACachedLoader", "SVGA下载失败 ${e.message}")
            // A failed download writes no file, so onError is the only outcome.
            callback.onError()
        })
    }
}
