/*
 * Performs a light pre-initialization from a context and an app key. It validates both, calls the
 * content provider's setup with the package name when the provider's static flag is false,
 * initializes SettingsStore with the context and stores is_pre_init as true.
 */
package app.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.reyun.solar.engine.db.SolarEngineContentProvider;

import app.core.OsUtil;
import app.core.SettingsStore;
import app.util2.CommonUtils;

public class PreInitManager {

    public Context context;
    public String appKey;


    public PreInitManager(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @SuppressLint("LongLogTag")
    public void preInit() {
        // A null context or an empty key logs an error and returns before anything is stored.
        if (CommonUtils.isNull(context) || CommonUtils.isEmpty(appKey)) {
            Log.e("SolarEngineSDK.PreInitManager", "solar engine sdk preInit failed!");
            return;
        }
        if (!SolarEngineContentProvider.sgsdfgs) {
            try {
                String packageName = OsUtil.getPackageName(context);
                SolarEngineContentProvider.aasdds(packageName);
            } catch (Exception e) {
                // A failure in provider setup is only logged; pre-init still continues and sets
                // the flag.
                Log.e("SolarEngineSDK.PreInitManager", "solar engine sdk preInit failed!");
            }
        }

        SettingsStore.getInstance(context);
        SettingsStore.putBoolean2("is_pre_init", true);
        Log.i("SolarEngineSDK.PreInitManager", "solar engine sdk preInit success!");
    }
}
