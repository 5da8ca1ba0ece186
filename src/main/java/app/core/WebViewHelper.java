/*
 * Checks the target and code first. It then runs the script at once when already on the main
 * thread, or posts it to the main looper, so from another thread it runs after evaluateJs returns.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Runs JavaScript in a WebView (anything else is ignored) on the main thread, as WebView requires.
 */
public final class WebViewHelper {

    public static void evaluateJs(final Object webView, final String jsCode) {
        if (!(webView instanceof WebView) || jsCode == null) {
            return;
        }
        Runnable run = () -> ((WebView) webView).evaluateJavascript(jsCode, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            new Handler(Looper.getMainLooper()).post(run);
        }
    }
}
