/*
 * Moves single key-value entries between callers and a ContentProvider, and backs such a provider
 * with two local stores. The update*, clearRows and query* methods run on the caller side: they
 * validate inputs, pass the key as the selection string to ContentResolver.update or query against
 * the given URI, and report any exception instead of throwing. The create*Cursor, save* and
 * removeKey methods serve the store side: an int mode of 1 selects the SharedPreferences argument
 * and any other mode the KeyValueStore. Read cursors hold no rows; an overridden getter reads the
 * store each time it is called, and booleans travel as int 0 for true and 1 for false.
 */
package app.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import app.sdk.SdkGlobal;

import app.util2.KeyValueStore;
import app.util2.ProviderValidator;

/**
 * 通过ContentProvider或本地存储读写单个值的工具类
 */
public final class ContentProviderUtils {

    /**
     * Name of the single column in every cursor built here; the query methods look the column up
     * by this name, so both sides must use the same string.
     */
    private static final String VALUE = "value";

    /**
     * Writes one string under key through the provider at uri; the key goes both into the
     * ContentValues and in as the selection argument. Returns without doing anything when the key,
     * the value (checked with the same key rule) or the resolver fails validation, and a failure
     * during the update is reported, never thrown.
     */
    public static void updateString(ContentResolver contentResolver, String key, String value, String uri) {
        if (!ProviderValidator.isValidKey(key) ||
                !ProviderValidator.isValidKey(value) ||
                !ProviderValidator.isProviderAvailable(contentResolver)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            contentResolver.update(Uri.parse(uri), values, key, null);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    /**
     * Same path as updateString for a long; only the key and resolver are validated, and the long
     * goes into the ContentValues unchanged.
     */
    public static void updateLong(ContentResolver contentResolver, String key, long value, String uri) {
        if (!ProviderValidator.isValidKey(key) || !ProviderValidator.isProviderAvailable(contentResolver)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            contentResolver.update(Uri.parse(uri), values, key, null);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    /**
     * Int variant of updateLong, with the same validation and error reporting.
     */
    public static void updateInt(ContentResolver contentResolver, String key, int value, String uri) {
        if (!ProviderValidator.isValidKey(key) || !ProviderValidator.isProviderAvailable(contentResolver)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            contentResolver.update(Uri.parse(uri), values, key, null);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    /**
     * Boolean variant of updateLong; the value is put into ContentValues as a Boolean, which
     * saveBoolean in this class reads with getAsBoolean.
     */
    public static void updateBoolean(ContentResolver contentResolver, String key, boolean value, String uri) {
        if (!ProviderValidator.isValidKey(key) || !ProviderValidator.isProviderAvailable(contentResolver)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(key, value);
            contentResolver.update(Uri.parse(uri), values, key, null);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    /**
     * Builds a read cursor for a string key. Mode 1 reads from the SharedPreferences, any other
     * mode from the KeyValueStore. Returns null when the chosen store is null or lacks the key, so
     * a missing key can be told apart from an empty value. The wrapped MatrixCursor has one column
     * and no rows, so only the overridden getString yields data; it ignores columnIndex and the
     * cursor position.
     */
    public static CursorWrapper createStringCursor(final String key, int value, final KeyValueStore sharedPre1, final SharedPreferences sharedPre0) {
        CursorWrapper result = null;
        if (value == 1) {
            if (sharedPre0 == null) {
                return null;
            }
            if (sharedPre0.contains(key)) {
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{VALUE});
                // The getter reads the store at call time, so a key removed after the cursor was
                // built yields the empty default rather than the earlier value.
                result = new CursorWrapper(matrixCursor) {
                    @Override
                    public String getString(int columnIndex) {
                        try {
                            // A read failure, such as a non-string value stored under the key, is
                            // logged and turns into an empty string.
                            return sharedPre0.getString(key, "");
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return "";
                    }
                };
            }
        } else {
            // Every mode other than 1 lands here, so 0, 2 or -1 all use the KeyValueStore.
            if (sharedPre1 == null) {
                return null;
            }
            if (sharedPre1.contains(key)) {
                MatrixCursor matrixCursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(matrixCursor) {
                    @Override
                    public String getString(int columnIndex) {
                        try {
                            return sharedPre1.getString(key, "");
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return "";
                    }
                };
            }
        }
        return result;
    }

    /**
     * Stores the string held in values under key into the store picked by mode, returning 1 when
     * the write was attempted and 0 otherwise. A null values object is a removal request: the key
     * is deleted and 0 is still returned. An empty key, or an absent or null entry for key in
     * values, returns 0 without touching the store.
     */
    public static int saveString(ContentValues values, String key, int value, KeyValueStore sharedPre1, SharedPreferences sharedPre0) {
        if (value == 1) {
            if (sharedPre0 == null) {
                return 0;
            }
            if (values == null) {
                try {
                    // apply() changes the in-memory preferences at once and writes to disk in the
                    // background, so readers in this process see the removal immediately.
                    sharedPre0.edit().remove(key).apply();
                } catch (Exception e) {
                    SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                }
                return 0;
            }
            // getAsString converts non-string entries with toString, so an Integer 5 is stored as
            // "5"; only an absent or null entry stops the write.
            if (TextUtils.isEmpty(key) || values.getAsString(key) == null) {
                return 0;
            }
            try {
                sharedPre0.edit().putString(key, values.getAsString(key)).apply();
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
            }
            // The result is 1 once the checks pass; an exception in the write itself is only
            // logged.
            return 1;
        } else {
            if (sharedPre1 == null) {
                return 0;
            }
            if (values == null) {
                try {
                    sharedPre1.remove(key);
                } catch (Exception e) {
                    SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                }
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsString(key) == null) {
                return 0;
            }
            try {
                sharedPre1.putString(key, values.getAsString(key));
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
            }
        }
        // Reached only from the KeyValueStore branch, after a write attempt.
        return 1;
    }

    /**
     * Int counterpart of createStringCursor, with the same mode choice and the same null results;
     * the getter returns -1 if reading fails.
     */
    public static CursorWrapper createIntCursor(final String key, int value, final KeyValueStore sharedPre1, final SharedPreferences sharedPre0) {
        CursorWrapper result = null;
        if (value == 1) {
            if (sharedPre0 == null) {
                return null;
            }
            if (sharedPre0.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public int getInt(int columnIndex) {
                        try {
                            // The -1 default shows only if the key disappears after the contains
                            // check; a stored -1 looks the same to the caller.
                            return sharedPre0.getInt(key, -1);
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return -1;
                    }
                };
            }
        } else {
            if (sharedPre1 == null) {
                return null;
            }
            if (sharedPre1.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public int getInt(int columnIndex) {
                        try {
                            return sharedPre1.getInt(key, -1);
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return -1;
                    }
                };
            }
        }
        return result;
    }

    /**
     * Int counterpart of saveString with the same return codes. getAsInteger accepts a Number or a
     * parsable String, so "42" becomes 42, while an unparsable string yields null and the method
     * returns 0.
     */
    public static int saveInt(ContentValues values, String key, int value, KeyValueStore sharedPre1, SharedPreferences sharedPre0) {
        if (value == 1) {
            if (sharedPre0 == null) {
                return 0;
            }
            if (values == null) {
                try {
                    sharedPre0.edit().remove(key).apply();
                } catch (Exception e) {
                    SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                }
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsInteger(key) == null) {
                return 0;
            }
            try {
                // The Integer from getAsInteger is unboxed here; the null check above keeps the
                // unboxing from throwing.
                sharedPre0.edit().putInt(key, values.getAsInteger(key)).apply();
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
            }
            return 1;
        } else {
            if (sharedPre1 == null) {
                return 0;
            }
            // Unlike the SharedPreferences branch, the KeyValueStore calls here are not wrapped in
            // try/catch, so their exceptions reach the caller.
            if (values == null) {
                sharedPre1.remove(key);
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsInteger(key) == null) {
                return 0;
            }
            sharedPre1.putInt(key, values.getAsInteger(key));
        }
        return 1;
    }

    /**
     * Long counterpart of createIntCursor; -1 is the fallback when the key vanished or the read
     * fails.
     */
    public static CursorWrapper createLongCursor(final String key, int value, final KeyValueStore sharedPre1, final SharedPreferences sharedPre0) {
        CursorWrapper result = null;
        if (value == 1) {
            if (sharedPre0 == null) {
                return null;
            }
            if (sharedPre0.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public long getLong(int columnIndex) {
                        try {
                            return sharedPre0.getLong(key, -1);
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return -1;
                    }
                };
            }

        } else {
            if (sharedPre1 == null) {
                return null;
            }
            if (sharedPre1.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public long getLong(int columnIndex) {
                        try {
                            return sharedPre1.getLong(key, -1L);
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return -1L;
                    }
                };
            }
        }
        return result;
    }

    /**
     * Long counterpart of saveInt with the same return codes; getAsLong also accepts a numeric
     * String such as "1700" and yields null, and so 0, for one it cannot parse.
     */
    public static int saveLong(ContentValues values, String key, int value, KeyValueStore sharedPre1, SharedPreferences sharedPre0) {
        if (value == 1) {
            if (sharedPre0 == null) {
                return 0;
            }
            if (values == null) {
                try {
                    sharedPre0.edit().remove(key).apply();
                } catch (Exception e) {
                    SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                }
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsLong(key) == null) {
                return 0;
            }
            try {
                sharedPre0.edit().putLong(key, values.getAsLong(key)).apply();
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
            }
            return 1;
        } else {
            if (sharedPre1 == null) {
                return 0;
            }
            // As in saveInt, exceptions from the KeyValueStore in this branch propagate to the
            // caller.
            if (values == null) {
                sharedPre1.remove(key);
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsLong(key) == null) {
                return 0;
            }
            sharedPre1.putLong(key, values.getAsLong(key));
        }
        return 1;
    }

    /**
     * Builds a boolean read cursor whose value comes out of getInt: 0 means true and 1 means
     * false, and queryBoolean decodes it with value == 0. Null results follow the same rules as
     * createStringCursor.
     */
    public static CursorWrapper createBooleanCursor(final String key, int value, final KeyValueStore sharedPre1, final SharedPreferences sharedPre0) {
        CursorWrapper result = null;
        if (value == 1) {
            if (sharedPre0 == null) {
                return null;
            }
            if (sharedPre0.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public int getInt(int columnIndex) {
                        try {
                            // A stored true gives 0 and queryBoolean returns true; a stored false
                            // gives 1 and it returns false.
                            return sharedPre0.getBoolean(key, false) ? 0 : 1;
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        // A failed read yields 1, which decodes as false.
                        return 1;
                    }
                };
            }
        } else {
            if (sharedPre1 == null) {
                return null;
            }
            if (sharedPre1.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public int getInt(int columnIndex) {
                        try {
                            return sharedPre1.getBoolean(key, false) ? 0 : 1;
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return 1;
                    }
                };
            }
        }
        return result;
    }

    /**
     * Boolean counterpart of saveString with the same return codes. getAsBoolean uses a Boolean as
     * is and counts a nonzero Number as true, so a sent 1 is stored as true; an entry it cannot
     * convert gives null and returns 0.
     */
    public static int saveBoolean(ContentValues values, String key, int value, KeyValueStore sharedPre1, SharedPreferences sharedPre0) {
        if (value == 1) {
            if (sharedPre0 == null) {
                return 0;
            }
            if (values == null) {
                try {
                    sharedPre0.edit().remove(key).apply();
                } catch (Exception e) {
                    SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                }
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsBoolean(key) == null) {
                return 0;
            }
            try {
                sharedPre0.edit().putBoolean(key, values.getAsBoolean(key)).apply();
            } catch (Exception e) {
                SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
            }
            return 1;
        } else {
            if (sharedPre1 == null) {
                return 0;
            }
            if (values == null) {
                sharedPre1.remove(key);
                return 0;
            }
            if (TextUtils.isEmpty(key) || values.getAsBoolean(key) == null) {
                return 0;
            }
            sharedPre1.putBoolean(key, values.getAsBoolean(key));
        }
        return 1;
    }

    /**
     * Builds a presence cursor for key: its getInt returns 0 while the key is stored and 1 once it
     * is gone, the same 0-means-true encoding as createBooleanCursor, so queryBoolean reads it as
     * a presence flag. Returns null when the store is null or lacks the key at build time.
     */
    public static Cursor createExistsCursor(final String key, int value, final KeyValueStore sharedPre1, final SharedPreferences sharedPre0) {
        Cursor result = null;
        if (value == 1) {
            if (sharedPre0 == null) {
                return null;
            }
            if (sharedPre0.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public int getInt(int columnIndex) {
                        try {
                            // Presence is checked again at call time, so a key removed after
                            // construction reports 1.
                            return sharedPre0.contains(key) ? 0 : 1;
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return 1;
                    }
                };
            }
        } else {
            if (sharedPre1 == null) {
                return null;
            }
            if (sharedPre1.contains(key)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{VALUE});
                result = new CursorWrapper(cursor) {
                    @Override
                    public int getInt(int columnIndex) {
                        try {
                            return sharedPre1.contains(key) ? 0 : 1;
                        } catch (Exception e) {
                            SdkGlobal.getInstance().getNetOptions().logMessage("ContentProviderUtils", "");
                        }
                        return 1;
                    }
                };
            }
        }
        return result;
    }

    /**
     * Deletes key from the store picked by mode and returns 1, or returns 0 with no change when
     * that store is null or the key is empty. Whether the key existed is not checked, so removing
     * an absent key still returns 1.
     */
    public static int removeKey(String key, int value, KeyValueStore sharedPre1, SharedPreferences sharedPre0) {
        if (value == 1) {
            if (sharedPre0 == null) {
                return 0;
            }
            if (TextUtils.isEmpty(key)) {
                return 0;
            }
            // This removal is not wrapped in try/catch, unlike the removals in the save methods,
            // so exceptions reach the caller.
            sharedPre0.edit().remove(key).apply();
            return 1;
        } else {
            if (sharedPre1 == null) {
                return 0;
            }
            if (TextUtils.isEmpty(key)) {
                return 0;
            }
            sharedPre1.remove(key);
            return 1;
        }
    }

    /**
     * Asks the provider at uri to clear key by sending an update with null ContentValues and the
     * key as selection; the save methods in this class treat null values as a removal. Skips
     * silently on an invalid key or unavailable resolver and reports failures.
     */
    public static void clearRows(ContentResolver contentResolver, String key, String uri) {
        if (!ProviderValidator.isValidKey(key) || !ProviderValidator.isProviderAvailable(contentResolver)) {
            return;
        }
        try {
            contentResolver.update(Uri.parse(uri), null, key, null);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
    }

    /**
     * Reads the string stored under key through the provider at uri, falling back to defValue when
     * the query returns null, the column value is null or anything throws. With the row-less
     * cursors from createStringCursor, moveToFirst finds no row, yet the overridden getString
     * still returns the stored value.
     */
    public static String queryString(ContentResolver contentResolver, String key, String defValue, String uri) {
        try {
            Cursor cursor = contentResolver.query(Uri.parse(uri), null, key, null, null);
            if (cursor == null) {
                return defValue;
            }
            try {
                String value;
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(VALUE);
                value = cursor.getString(columnIndex);
                if (value == null) {
                    return defValue;
                }
                return value;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
        return defValue;
    }

    /**
     * Int counterpart of queryString, but the value gets no null check: whatever getInt returns,
     * including the -1 fallback of createIntCursor, is passed through instead of defValue.
     */
    public static int queryInt(ContentResolver contentResolver, String key, int defValue, String uri) {
        try {
            Cursor cursor = contentResolver.query(Uri.parse(uri), null, key, null, null);
            if (cursor == null) {
                return defValue;
            }
            try {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(VALUE));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
        return defValue;
    }

    /**
     * Long counterpart of queryInt, likewise returning the cursor value even when it is the -1
     * fallback; defValue appears only for a null cursor or an exception.
     */
    public static long queryLong(ContentResolver contentResolver, String key, long defValue, String uri) {
        try {
            Cursor cursor = contentResolver.query(Uri.parse(uri), null, key, null, null);
            if (cursor == null) {
                return defValue;
            }
            try {
                cursor.moveToFirst();
                return cursor.getLong(cursor.getColumnIndex(VALUE));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
        return defValue;
    }

    /**
     * Decodes the 0-for-true encoding of createBooleanCursor and createExistsCursor: an int of 0
     * gives true and any other value false. defValue is used only when the cursor is null or an
     * exception is thrown.
     */
    public static boolean queryBoolean(ContentResolver contentResolver, String key, boolean defValue, String uri) {
        try {
            Cursor cursor = contentResolver.query(Uri.parse(uri), null, key, null, null);
            if (cursor == null) {
                return defValue;
            }
            try {
                cursor.moveToFirst();
                int value = cursor.getInt(cursor.getColumnIndex(VALUE));
                return value == 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().reportException(e);
        }
        return defValue;
    }
}
