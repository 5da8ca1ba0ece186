/*
 * Decides whether asking for a runtime permission can still show Android's prompt. It remembers,
 * in private shared preferences, each permission it has let through to a request.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks.
 */
object PermissionHelper {

    /**
     * Preferences file with one boolean per permission name, set true once canRequest first
     * returns true for that permission.
     */
    private const val PREFS = "permission_helper"

    /**
     * Whether a runtime request for [permission] can still bring up the system prompt. Android gives no
     * rationale both before the first request and after the user has denied for good, so the permissions
     * this has let through to a request are remembered: one asked before, not granted and with no
     * rationale offered any more can only be changed in settings.
     */
    @JvmStatic
    fun canRequest(activity: Activity, permission: String): Boolean {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        // E.g. asked once and denied for good: granted false, stored true, rationale false, so the
        // result is false; on the very first call stored is false, so the result is true.
        val canRequest = granted || !prefs.getBoolean(permission, false) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        // apply() writes asynchronously, and writing on every true result keeps the mark once it
        // is set.
        if (canRequest) prefs.edit().putBoolean(permission, true).apply()
        return canRequest
    }
}
