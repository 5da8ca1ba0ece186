/*
 * Stores key-value settings either through a ContentResolver via ContentProviderUtils or through a
 * KeyValueStore under the SDK cache directory. One shared instance comes from the Holder class.
 * Every get, put and remove makes the same choice on each call: it uses the resolver when
 * lifecycle callbacks are supported and a resolver is held, and otherwise uses the fallback store.
 * With neither available, writes do nothing and reads return the caller's default.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;

import app.db.ContentProviderUtils;
import app.sdk.SdkGlobal;

import com.reyun.solar.engine.db.SolarEngineContentProvider;

// 优先通过 ContentResolver 读写，不可用时使用本地键值存储
public class DataStore {

	/**
	 * Volatile, so a resolver set by initResolver on one thread is seen by callers on other
	 * threads. It stays null without lifecycle support or an app context, or when
	 * getContentResolver threw.
	 */
	public volatile ContentResolver resolver = null;

	/**
	 * Null when the cache directory was empty at construction; calls that route here then write
	 * nothing and return the default.
	 */
	public KeyValueStore fallback;

	public DataStore() {
		// Only an attempt; initResolver may be called again later, because it returns early only
		// once a resolver is already held.
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			initResolver();
		}
		String cacheDir = SdkGlobal.getInstance().getCacheDir();
		if (CommonUtils.isNotEmpty(cacheDir)) {
			fallback = new KeyValueStore.Builder(cacheDir, "se_fk_sp")
					.build();
		}
	}

	/**
	 * The nested holder lets the JVM create INSTANCE once, on first access, under
	 * class-initialization locking.
	 */
	public static final class Holder {
		public static final DataStore INSTANCE = new DataStore();

		public static DataStore getInstance() {
			return Holder.INSTANCE;
		}
	}

	public static DataStore getInstance() {
		return Holder.getInstance();
	}

	/**
	 * Returns at once if a resolver is already held. On any failure it leaves resolver null so a
	 * later call can retry. Exceptions are logged, not rethrown.
	 */
	public final void initResolver() {
		if (resolver != null) {
			return;
		}
		if (!SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			return;
		}
		Context context = SdkGlobal.getInstance().getAppContext();
		if (context == null) {
			return;
		}
		try {
			resolver = context.getContentResolver();
		} catch (Exception e) {
			SdkGlobal.getInstance().getNetOptions().logException(e);
		}
	}

	public final boolean queryBoolean(ContentResolver resolver, String key, boolean defValue) {
		return ContentProviderUtils.queryBoolean(resolver, key, defValue, SolarEngineContentProvider.qewefdsf);
	}
	/**
	 * In this method and the other put methods, the parameter named defValue is the value written,
	 * not a default.
	 */
	public final void putStringToResolver(ContentResolver resolver, String key, String defValue) {
		ContentProviderUtils.updateString(resolver, key, defValue, SolarEngineContentProvider.qwe3r13);
	}

	/**
	 * Values written while lifecycle support is reported but resolver is still null go to
	 * fallback. Reads made after the resolver is set query the resolver instead, so those values
	 * are not read back through it.
	 */
	public void putLong(String key, long defValue) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				putLongToResolver(resolver, key, defValue);
			} else {
				if (fallback != null) {
					fallback.putLong(key, defValue);
				}
			}
		} else {
			if (fallback != null) {
				fallback.putLong(key, defValue);
			}
		}

	}

	public final void putLongToResolver(ContentResolver resolver, String key, long defValue) {
		ContentProviderUtils.updateLong(resolver, key, defValue, SolarEngineContentProvider.adasdsadasd);
	}

	public void putBoolean(String key, boolean defValue) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				putBooleanToResolver(resolver, key, defValue);
			} else {
				if (fallback != null) {
					fallback.putBoolean(key, defValue);
				}
			}
		} else {
			if (fallback != null) {
				fallback.putBoolean(key, defValue);
			}
		}
	}

	public final void putBooleanToResolver(ContentResolver resolver, String key, boolean defValue) {
		ContentProviderUtils.updateBoolean(resolver, key, defValue, SolarEngineContentProvider.ttt);
	}

	/**
	 * The default is passed into the resolver query, and it is also returned directly when neither
	 * store exists.
	 */
	public long getLong(String key, long defValue) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				return queryLong(resolver, key, defValue);
			} else {
				if (fallback != null) {
					return fallback.getLong(key, defValue);
				}
			}
		} else {
			if (fallback != null) {
				return fallback.getLong(key, defValue);
			}
		}
		return defValue;
	}

	public final long queryLong(ContentResolver resolver, String key, long defValue) {
		return ContentProviderUtils.queryLong(resolver, key, defValue, SolarEngineContentProvider.ssssa);
	}

	public void putStringValue(String key, String value) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				putStringToResolver(resolver, key, value);
			} else {
				if (fallback != null) {
					fallback.putString(key, value);
				}
			}
		} else {
			if (fallback != null) {
				fallback.putString(key, value);
			}
		}
	}

	/**
	 * On the resolver route, removal goes through clearRows with the key.
	 */
	public void remove(String key) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				removeFromResolver(resolver, key);
			} else {
				if (fallback != null) {
					fallback.remove(key);
				}
			}
		} else {
			if (fallback != null) {
				fallback.remove(key);
			}
		}
	}

	public final void removeFromResolver(ContentResolver resolver, String key) {
		ContentProviderUtils.clearRows(resolver, key, SolarEngineContentProvider.wqerewrqewr);
	}

	public final String queryString(ContentResolver resolver, String key, String defValue) {
		return ContentProviderUtils.queryString(resolver, key, defValue, SolarEngineContentProvider.q3r131gv);
	}

	public String getString(String key, String defValue) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				return queryString(resolver, key, defValue);
			} else {
				if (fallback != null) {
					return fallback.getString(key, defValue);
				}
			}
		} else {
			if (fallback != null) {
				return fallback.getString(key, defValue);
			}
		}
		return defValue;
	}

	public Boolean getBoolean(String key, boolean defValue) {
		if (SdkGlobal.getInstance().supportsLifecycleCallbacks()) {
			if (resolver != null) {
				return queryBoolean(resolver, key, defValue);
			} else {
				if (fallback != null) {
					return fallback.getBoolean(key, defValue);
				}
			}
		} else {
			if (fallback != null) {
				return fallback.getBoolean(key, defValue);
			}
		}
		return defValue;
	}

}
