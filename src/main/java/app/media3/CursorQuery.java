/*
 * Single-method contract that returns a Cursor for a given database Uri.
 */
package app.media3;

import android.database.Cursor;
import android.net.Uri;

public interface CursorQuery {
    Cursor queryCursor(Uri dbUri);
}
