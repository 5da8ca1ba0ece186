/*
 * Declares a byte source that can be opened, read, skipped, reset and closed, and attached to an
 * Android MediaExtractor; I/O methods declare IOException.
 */
package app.media.source

import android.media.MediaExtractor
import java.io.FileNotFoundException
import java.io.IOException

interface MediaDataSource {
    @Throws(FileNotFoundException::class)
    fun open()

    @Throws(IOException::class)
    fun attachExtractor(extractor: MediaExtractor)

    fun close()

    @Throws(IOException::class)
    fun read(buffer: ByteArray, offset: Int, size: Int): Int

    @Throws(IOException::class)
    fun skip(bytes: Long)

    @Throws(IOException::class)
    fun reset()
}
