/*
 * Decides which views, classes and activities the auto-tracking analytics should skip, and whether
 * auto-tracking runs at all. One shared instance, created by the nested holder class on first
 * access, keeps the ignore flags, a list of ignored classes and a list of activity class hash
 * codes. Callers configure these public fields directly. Each check answers true to mean skip, and
 * null input or a caught exception also answers true, so errors suppress tracking.
 */
package app.tracking;

import android.app.Activity;
import android.view.View;

import com.reyun.solar.engine.autotrack.AutoTrackEventType;

import sdk.ResourceIds;
import app.sdk.SdkGlobal;

import java.util.ArrayList;
import java.util.List;

import app.util2.CommonUtils;

public final class AutoTrackFilter {
    public boolean ignoreAll = false;
    public boolean ignoreAutoTrack = false;
    public boolean ignoreSdk = false;

    public List<Class> ignoredClasses = new ArrayList<>();
    /**
     * Holds hashCode values of Activity classes, not of instances. It stays null until assigned,
     * and while null isIgnoredActivity returns false for any non-null activity.
     */
    public List<Integer> ignoredActivityHashes;

    public static final class FilterHolder {
        public static final AutoTrackFilter instance = new AutoTrackFilter();
        public static AutoTrackFilter getInstance() {
            return instance;
        }
    }

    public AutoTrackFilter() {
    }

    public static AutoTrackFilter getInstance() {
        return FilterHolder.getInstance();
    }

    /**
     * 判断当前view是否被忽略
     *
     * @param view 当前view
     * @return true：忽略；false：取样；
     */
    public boolean isIgnoredView(View view) {
        try {
            //Step: 如果view=null被忽略
            if (CommonUtils.isNull(view)) {
                return true;
            }

            //Step: 判定是否是被忽略的view
            if (CommonUtils.nonNull(ignoredClasses) && !ignoredClasses.isEmpty()) {
                for (Class cls : ignoredClasses) {
                    // isAssignableFrom also matches subclasses, so listing TextView ignores Button
                    // as well.
                    if (CommonUtils.nonNull(cls) && cls.isAssignableFrom(view.getClass())) {
                        return true;
                    }
                }
            }

            //Step: 判定view是否有被忽略tag
            String ignored = (String) view.getTag(ResourceIds.solar_engine_tag_ignore_view);
            // A tag that is not a String fails the cast above, and the catch reports the view as
            // ignored. Any String other than exactly "ignored" keeps the view tracked.
            if (CommonUtils.isEmpty(ignored)) {
                return false;
            }
            if (ignored.equals("ignored")) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 判断AutoTrack是否被忽略
     */
    public boolean isAutoTrackIgnored() {
        // Any one of ignoreAll, ignoreSdk or ignoreAutoTrack disables auto-tracking; when all
        // three are false, the method returns false.
        if (ignoreAll) {
            return true;
        }
        if (ignoreSdk || ignoreAutoTrack) {
            return true;
        }
        List<AutoTrackEventType> eventTypes = SdkGlobal.getInstance().getConfig().getAutoTrackEvents();
        if (!CommonUtils.isNull(eventTypes)) {
            eventTypes.size();
        }
        return false;
    }

    public boolean getIgnoreAutoTrack(){
        return this.ignoreAutoTrack;
    }

    public boolean getIgnoreSdk(){
        return this.ignoreSdk;
    }

    /**
     * Uses the same subclass-aware list match as isIgnoredView, applied to a Class directly; a
     * null class counts as ignored.
     */
    public boolean isIgnoredClass(Class clz) {
        try {
            if (CommonUtils.isNull(clz)) {
                return true;
            }
            if (CommonUtils.nonNull(ignoredClasses) && !ignoredClasses.isEmpty()) {
                for (Class cls : ignoredClasses) {
                    if (CommonUtils.nonNull(cls) && cls.isAssignableFrom(clz)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    public boolean isIgnoredActivity(Activity activity) {
        try {
            if (CommonUtils.isNull(activity)) {
                return true;
            }

            if (CommonUtils.nonNull(ignoredActivityHashes) && !ignoredActivityHashes.isEmpty()) {
                // Matching on the class hash means every instance of a listed activity class is
                // ignored. The int is boxed to Integer, so contains compares values rather than
                // treating it as an index.
                int hashCode = activity.getClass().hashCode();
                return ignoredActivityHashes.contains(hashCode);
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }
}
