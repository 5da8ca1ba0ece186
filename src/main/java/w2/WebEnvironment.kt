/*
 * Call setup with the page's context once its WebView has been created. It writes MyApplication's
 * locale into that context's resource configuration.
 */
package w2

import android.content.Context
import com.syveza.app.mvp.application.MyApplication

/**
 * A WebView, when made, sets the process's resources back to the system language; this puts the app's
 * language back on the screen's resources after the page's WebView exists.
 */
object WebEnvironment {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setup(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        // The configuration object belongs to the resources. It is changed in place and then
        // pushed back by updateConfiguration, which is deprecated, hence the suppression.
        configuration.setLocale(MyApplication.getLocale())
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
