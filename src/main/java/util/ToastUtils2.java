/*
 * Every overload ends in ViewExtKtKt.showToast. The String-only variants pass a null context,
 * which is replaced with the application context.
 */
package util;

import android.content.Context;

import com.base.common.base.BaseApplication;

import app.media.ViewExtKtKt;

/** Short toasts from a string resource or a text; empty texts show nothing. */
public class ToastUtils2 {

    public static void show(Context context, int resId) {
        // With a null context, the toast and the string lookup use the application context, so
        // this overload can be called without an Activity.
        Context ctx = context != null ? context : BaseApplication.getContext();
        // The resource id is resolved with the same context that shows the toast.
        ViewExtKtKt.showToast(ctx, ctx.getString(resId));
    }

    public static void show(Context context, String text) {
        ViewExtKtKt.showToast(context != null ? context : BaseApplication.getContext(), text);
    }

    public static void show(String text) {
        show(null, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(String text) {
        show(null, text);
    }

    public static void showText(String text) {
        show(null, text);
    }
}
