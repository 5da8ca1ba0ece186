/*
 * Keeps a process-wide registry of activities keyed by class and can look them up, finish them or
 * drop them. A separate reflective lookup finds the running activity without using the registry.
 * The registry is one static LinkedHashMap shared by every caller, so finishAll walks it in
 * first-insertion order and each class holds at most one activity. Callers must register with
 * addActivity and unregister with removeActivity or finishActivity, or finished activities stay
 * referenced here.
 */
package app.image;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStack {
    /**
     * Typed as HashMap but holds a LinkedHashMap; putting a class that is already present replaces
     * its activity but keeps the entry's original position.
     */
    public static HashMap<Class<?>, Activity> activities;

    static {
        activities = new LinkedHashMap<Class<?>, Activity>();
    }

    public static void addActivity(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    public static HashMap<Class<?>, Activity> getActivities() {
        return activities;
    }

    public static boolean hasActivity(Class<?> cls) {
        return activities.containsKey(cls);
    }

    /**
     * Reads the framework's internal ActivityThread.mActivities map by reflection and returns the
     * activity of the first record whose paused flag is false. It returns null when no record is
     * unpaused or when any of the caught reflection exceptions is thrown.
     */
    public static Activity getCurrentActivity() {
        Class<?> activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);

            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T extends Activity> T getActivity(Class<T> cls) {
        return (T) activities.get(cls);
    }

    public static void removeActivity(Activity activity) {
        if (activities.containsValue(activity)) {
            // Removal goes by runtime class, so this only takes effect when addActivity used the
            // activity's own class as the key.
            activities.remove(activity.getClass());
        }
    }

    public static void finishAll() {
        if (activities != null && activities.size() > 0) {
            for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {
                boolean isFinishing = entry.getValue().isFinishing();
                if (!isFinishing) {
                    entry.getValue().finish();
                }
            }
        }

        // Cleared after the loop so the map is not changed while it is being iterated.
        activities.clear();
    }

    public static void finishActivity(Activity activity) {
        if (activities.containsValue(activity)) {
            activities.remove(activity.getClass());
        }

        activity.finish();
    }
}
