/*
 * Reads the cached advertising id. getAdId and getGoogleAdId return the same string, which is
 * empty when nothing is cached.
 */
package app.cylatix.syveza.util

import utils.CacheUtils

/** The Google advertising id that MyApplication reads at start and keeps under "oaid"; "" before it is read. */
object GoogleAdIdUtils {
    @JvmStatic
    fun getGoogleAdId(): String = CacheUtils.getString("oaid") ?: ""

    @JvmStatic
    fun getAdId(): String = getGoogleAdId()
}
