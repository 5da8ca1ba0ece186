/*
 * Builds touch listeners that log a codeless event when a finger lifts, then pass every touch on
 * to the view's earlier listener. The factory returns null instead of throwing, either when the
 * crash shield has flagged it or when construction fails. Each listener holds its views only
 * weakly.
 */
package events.codeless

import android.view.MotionEvent
import android.view.View
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.lang.ref.WeakReference

/**
 * 为 codeless 事件绑定创建触摸监听：抬起时记录事件，并转发给视图原有的触摸监听器。
 */
object CodelessListenerFactory {

    @JvmStatic
    fun newListener(
        binding: EventBinding,
        rootView: View,
        hostView: View
    ): MappedTouchListener? {
        // Once CrashShieldHandler has flagged this class, no listener is created and callers get null.
        return if (CrashShieldHandler.isObjectCrashing(CodelessListenerFactory::class.java)) {
            null
        } else {
            try {
                MappedTouchListener(binding, rootView, hostView)
            } catch (throwable: Throwable) {
                // A failure during construction is handed to CrashShieldHandler, and the caller
                // gets null rather than an exception.
                CrashShieldHandler.handleThrowable(throwable, CodelessListenerFactory::class.java)
                null
            }
        }
    }

    class MappedTouchListener(
        private val binding: EventBinding,
        rootView: View,
        hostView: View
    ) : View.OnTouchListener {

        /**
         * Weak references let both views be collected while the listener is still attached;
         * onTouch then just skips logging.
         */
        private val hostViewRef = WeakReference(hostView)
        private val rootViewRef = WeakReference(rootView)
        /**
         * This is read once at construction, so the host's earlier touch listener, if it had one,
         * still receives every event through onTouch.
         */
        private val originalListener = ViewHierarchy.getExistingOnTouchListener(hostView)
        private var enabled = true

        fun isEnabled(): Boolean = enabled

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val root = rootViewRef.get()
            val host = hostViewRef.get()

            if (root != null &&
                host != null &&
                motionEvent.action == MotionEvent.ACTION_UP
            ) {
                CodelessActionLogger.logEvent(binding, root, host)
            }

            // The return value comes from the original listener, or is false when there is none,
            // so logging by itself never consumes the touch.
            return originalListener?.onTouch(view, motionEvent) ?: false
        }
    }
}
