/*
 * Precondition checks for SDK storage access, each a single boolean test.
 */
package app.util2;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;

import app.sdk.SdkGlobal;

/**
 * Checks made before the SDK touches its content provider or its database.
 */
public final class ProviderValidator {

    public static boolean isValidKey(String key) {
        return CommonUtils.isNotEmpty(key);
    }

    /**
     * A resolver is usable only while multi-process mode has found the SDK's provider.
     */
    public static boolean isProviderAvailable(ContentResolver resolver) {
        // True only with a non-null resolver and SdkGlobal's supportsLifecycleCallbacks flag set.
        return CommonUtils.isNotNull(resolver) && SdkGlobal.getInstance().supportsLifecycleCallbacks();
    }

    public static boolean isDatabaseBroken(SQLiteDatabase db) {
        // Null, closed or read-only counts as broken, and short-circuiting keeps isOpen from being
        // called on a null db.
        return CommonUtils.isNull(db) || !db.isOpen() || db.isReadOnly();
    }
}
