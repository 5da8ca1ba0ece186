/*
 * Each call makes a new AppEventsLogger on the SDK's application context and logs only the
 * binding's event name, with no parameters and no value sum.
 */
package events.codeless

import android.view.View
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.codeless.internal.EventBinding

/**
 * Logs the app event of a codeless event binding. The SDK's own parameter matcher is internal to it,
 * so the event goes out under its name alone.
 */
object CodelessActionLogger {

    @JvmStatic
    fun logEvent(binding: EventBinding, rootView: View, hostView: View) {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).logEvent(binding.eventName)
    }
}
