/*
 * Process-wide provider of one lazily created AppEntity, with pass-throughs to the application
 * context and the CacheUtils store.
 */
package provider;

import android.content.Context;

import com.base.common.base.BaseApplication;

import app.cylatix.syveza.entity.AppEntity;
import utils.CacheUtils;

/** Hands out the one AppEntity and the cached values it reads. */
public class AppEntityProvider {
    /**
     * Created eagerly at class load; getInstance and provider both lead back to this one object.
     */
    public static final AppEntityProvider instance = new AppEntityProvider();

    private AppEntity appEntity;

    public static AppEntityProvider getInstance() {
        return instance;
    }

    public AppEntityProvider provider() {
        return this;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }

    public String getString(String key) {
        return CacheUtils.getString(key);
    }

    /** Marks the key as done in the cache. */
    public void setFlag(String key) {
        CacheUtils.putBoolean(key, true);
    }

    /**
     * Synchronized so that two first calls cannot each create an AppEntity; every later call
     * returns the same one.
     */
    public synchronized AppEntity getAppEntity() {
        if (appEntity == null) appEntity = new AppEntity();
        return appEntity;
    }

    public AppEntity getEntity() {
        return getAppEntity();
    }
}
