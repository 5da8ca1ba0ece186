/*
 * Reads and sets a cursor's notification URIs, returning an empty list when the cursor reports
 * none.
 */
package app.placeholder

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

object CursorNotificationUris {

    @JvmStatic
    fun queryNotificationUris(cursor: Cursor): List<Uri> = cursor.notificationUris ?: emptyList()

    @JvmStatic
    fun bindNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
        cursor.setNotificationUris(cr, uris)
    }
}
