/*
 * Key-value storage with two backends, chosen on each call. When SdkGlobal reports support for
 * lifecycle callbacks and a ContentResolver is available, values go through the provider via
 * ContentProviderUtils; otherwise they go through a private SharedPreferences file. The static
 * prefs, resolver and cache are shared by every caller, and prefs is set only by the constructor,
 * so getInstance must run before the static getters are used. Reads set up the resolver lazily,
 * while writes use it only once it exists.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.reyun.solar.engine.db.SolarEngineContentProvider;

import java.util.HashMap;

import app.db.ContentProviderUtils;
import app.sdk.SdkGlobal;
import app.util2.CommonUtils;

public class SettingsStore {
    /**
     * Single instance created on the first getInstance call; a context passed in later calls is
     * ignored.
     */
    public static SettingsStore instance;
    public static SharedPreferences prefs;
    public static ContentResolver resolver;
    // In-memory copy of the identifier values ("adid", "distinct_id", "android_id")
    public static HashMap<String, String> cache = new HashMap<>();

    /**
     * -1 marks a missing value, so a stored -1 cannot be told apart from no value.
     */
    public static long getLongOrMinusOne(String name) {
        return getLong(name, -1L);
    }

    public static String getStringOrEmpty(String name) {
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            initResolver();
            if (resolver != null) {
                return getStringFromProvider(resolver, name, "");
            }
            // On the provider path, a null resolver falls back to getString, which also uses the
            // cache; the non-provider path reads prefs directly and skips the cache.
            if (prefs != null) {
                return getString(name, "");
            }
        } else {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getString(name, "");
            }
        }
        return "";
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    public SettingsStore(Context context) {
        if (prefs == null) {
            // Mode 0 is Context.MODE_PRIVATE, and prefs is set only once even if several instances
            // are built.
            prefs = context.getApplicationContext().getSharedPreferences("solar_engine_sp", 0);
        }
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            initResolver();
        }
    }

    // Values go through the content provider when it is used, otherwise through the shared preferences
    public static void initResolver() {
        // Stays as is once set; if getContentResolver throws or no app context exists, resolver
        // stays null and the next read tries again.
        if (resolver != null) {
            return;
        }
        if (!SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            return;
        }
        Context context = SdkGlobal.getInstance().getAppContext();
        if (context != null) {
            try {
                resolver = context.getContentResolver();
            } catch (Exception ee) {
                SdkGlobal.getInstance().getErrorReporter().report(ee);
            }
        }
    }

    public static boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public static void putInt2(String key, int value) {
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            // Writes do not call initResolver, so until a read or the constructor has set resolver
            // they go to the shared preferences; with neither backend available the value is
            // dropped.
            if (resolver != null) {
                putIntToProvider(resolver, key, value);
                return;
            } else if (prefs == null) {
                return;
            }
        } else if (prefs == null) {
            return;
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static String getString(String name, String defaultValue) {
        // Only these three keys are served from the cache, and a cache hit returns even when the
        // caller passes a different default.
        if (name.equals("adid") || name.equals("distinct_id") || name.equals("android_id")) {
            if (cache.containsKey(name)) {
                return cache.get(name);
            }
        }
        // Reads prefs directly even when the provider is in use, and throws if the constructor has
        // not yet set prefs.
        String value = prefs.getString(name, defaultValue);
        if (CommonUtils.isNotEmpty(value)) {
            // Any non-empty value is cached, but only the three identifier keys are ever looked up
            // there.
            cache.put(name, value);
        }
        return value;
    }

    public static long getLong(String name, long defaultValue) {
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            initResolver();
            if (resolver != null) {
                return getLongFromProvider(resolver, name, defaultValue);
            }
            if (prefs != null) {
                return prefs.getLong(name, defaultValue);
            }
        } else {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getLong(name, defaultValue);
            }
        }
        return defaultValue;
    }

    public static void putLong2(String key, long value) {
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            if (resolver != null) {
                putLongToProvider(resolver, key, value);
                return;
            } else if (prefs == null) {
                return;
            }
        } else if (prefs == null) {
            return;
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static int getInt(String name, int defaultValue) {
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            initResolver();
            if (resolver != null) {
                return getIntFromProvider(resolver, name, defaultValue);
            }
            if (prefs != null) {
                return prefs.getInt(name, defaultValue);
            }
        } else {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getInt(name, defaultValue);
            }
        }
        return defaultValue;
    }

    public static void putBoolean2(String key, boolean value) {
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            if (resolver != null) {
                putBooleanToProvider(resolver, key, value);
                return;
            } else if (prefs == null) {
                return;
            }
        } else if (prefs == null) {
            return;
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The provider helpers hand the resolver, key and value to ContentProviderUtils along with a
     * per-operation constant from the provider class; each put has a matching get below.
     */
    public static void putStringToProvider(ContentResolver cr, String key, String value) {
        ContentProviderUtils.updateString(cr, key, value, SolarEngineContentProvider.eeee);
    }

    public static void putBooleanToProvider(ContentResolver cr, String key, boolean value) {
        ContentProviderUtils.updateBoolean(cr, key, value, SolarEngineContentProvider.tttt);
    }

    public static void putIntToProvider(ContentResolver cr, String key, int value) {
        ContentProviderUtils.updateInt(cr, key, value, SolarEngineContentProvider.awrqw2r);
    }

    public static void putLongToProvider(ContentResolver cr, String key, long value) {
        ContentProviderUtils.updateLong(cr, key, value, SolarEngineContentProvider.wwqw);
    }

    public static String getStringFromProvider(ContentResolver cr, String key, String defaultValue) {
        return ContentProviderUtils.queryString(cr, key, defaultValue, SolarEngineContentProvider.eeeee);
    }

    public static boolean getBooleanFromProvider(ContentResolver cr, String key, boolean defaultValue) {
        return ContentProviderUtils.queryBoolean(cr, key, defaultValue, SolarEngineContentProvider.wewedas);
    }

    public static long getLongFromProvider(ContentResolver cr, String key, long defaultValue) {
        return ContentProviderUtils.queryLong(cr, key, defaultValue, SolarEngineContentProvider.xxxxxxxx);
    }

    public static int getIntFromProvider(ContentResolver cr, String key, int defaultValue) {
        return ContentProviderUtils.queryInt(cr, key, defaultValue, SolarEngineContentProvider.qfwvgwr);
    }

    public static void putString2(String key, String value) {
        // Updating the cache first keeps getString in step with the write; an empty value removes
        // the entry so the next read goes back to storage.
        if (key.equals("adid") || key.equals("distinct_id") || key.equals("android_id")) {
            if (CommonUtils.isNotEmpty(key) && CommonUtils.isNotEmpty(value)) {
                cache.put(key, value);
            } else {
                cache.remove(key);
            }
        }
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            if (resolver != null) {
                // The provider write returns early, so the shared preferences are not updated as
                // well; the two backends do not mirror each other.
                putStringToProvider(resolver, key, value);
                return;
            } else if (prefs == null) {
                return;
            }
        } else if (prefs == null) {
            return;
        }
        prefs.edit().putString(key, value).apply();
    }

    public static boolean getBooleanOr(String name, boolean defaultValue) {
        // Uses the same backend choice as getInt and getLong; getBoolean calls this with false as
        // the default.
        if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
            initResolver();
            if (resolver != null) {
                return getBooleanFromProvider(resolver, name, defaultValue);
            }
            if (prefs != null) {
                return prefs.getBoolean(name, defaultValue);
            }
        } else {
            SharedPreferences sharedPreferences = prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getBoolean(name, defaultValue);
            }
        }
        return defaultValue;
    }
}
