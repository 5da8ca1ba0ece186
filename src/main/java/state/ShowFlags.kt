/*
 * Process-wide flag that markShown sets true; nothing here clears it.
 */
package state

object ShowFlags {
    @JvmField var shown = false

    @JvmField val TAG: String? = ShowFlags::class.java.canonicalName

    @JvmStatic
    fun markShown() { shown = true }
}
