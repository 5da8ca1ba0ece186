/*
 * Looks up classes and methods by name at run time, so calling code compiles without those
 * libraries and gets null when they are absent.
 */
package app.core;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reflection helpers for the optional libraries the SDK uses when present (Google advertising
 * id, the OAID plugin).
 */
public final class ReflectUtil {

    /** The class, or null when it is not on the class path. */
    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Calls obj's public method name with args (null for none). */
    public static Object invoke(Object obj, String name, Object[] args) throws Exception {
        if (obj == null) {
            return null;
        }
        Class<?>[] types = new Class<?>[args == null ? 0 : args.length];
        for (int i = 0; i < types.length; i++) {
            // Parameter types come from each argument's runtime class, so a method is found only
            // when its declared types match exactly. A null argument throws.
            types[i] = args[i].getClass();
        }
        Method method = obj.getClass().getMethod(name, types);
        return method.invoke(obj, args);
    }

    /** AdvertisingIdClient.getAdvertisingIdInfo(context) of Play services, when present. */
    public static Object getAdvertisingIdInfo(Context context) throws Exception {
        Class<?> client = findClass("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        if (client == null) {
            return null;
        }
        return client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
    }
}
