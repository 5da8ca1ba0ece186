// Stand-in for com.opensource.svgaplayer.SVGACache (SVGAPlayer-Android, not served here): names the
// files that downloaded animations are kept in, under the temporary directory.
package com.opensource.svgaplayer

import java.io.File
import java.net.URL
import java.security.MessageDigest

object SVGACache {
    /**
     * The library caches in the app's cache directory; this uses the JVM temporary directory.
     */
    private val cacheDir = File(System.getProperty("java.io.tmpdir"), "svga")

    // The MD5 of the address, in hex.
    fun buildCacheKey(url: URL): String {
        val digest = MessageDigest.getInstance("MD5").digest(url.toString().toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun isCached(cacheKey: String): Boolean = buildSvgaFile(cacheKey).exists()

    fun buildSvgaFile(cacheKey: String): File {
        cacheDir.mkdirs()
        return File(cacheDir, "$cacheKey.svga")
    }
}
