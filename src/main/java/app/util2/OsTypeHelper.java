/*
 * Decides whether the OS reports itself as harmony by reflectively calling getOsBrand on a vendor
 * build class, and caches the resulting "harmony" or "android" label in a static field.
 */
package app.util2;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 获取系统信息
 */
public class OsTypeHelper {
    public static String osBrand = "";

    public static String getOsBrand() {
        // The label is computed on first use and then reused without repeating the reflection.
        if (TextUtils.isEmpty(osBrand)) {
            osBrand = isHarmonyOs() ? "harmony" : "android";
        }
        return osBrand;
    }

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method osBrandMethod = buildExClass.getMethod("getOsBrand");
            osBrandMethod.setAccessible(true);
            Object osBrand = osBrandMethod.invoke(buildExClass);
            // Any Throwable, such as the class being absent, makes the check return false, so the
            // label falls back to "android".
            return osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
}
