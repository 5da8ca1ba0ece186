/*
 * Picks one cache directory and returns its absolute path as a string.
 */
package support;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache directory: the external one while external storage is mounted, else the
 * internal one.
 */
public class CacheDirResolver {
    public static String resolve(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can still return null while storage is mounted, so null also falls
        // back to the internal cache.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
