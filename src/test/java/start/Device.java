/*
 * Holds three Robolectric shadows, each replacing one behaviour of the framework class it
 * implements: back press, soft-input toggling and a window's visible frame. Keyboard and Frame
 * work together. Keyboard decides whether the soft input stays visible, and Frame reads that same
 * state from the application's InputMethodManager shadow to shrink the frame.
 */
package start;

import android.app.Activity;
import android.graphics.Rect;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowViewGroup;

/** Where Robolectric's shadows (robolectric.properties names these) part from what a device does with the app's calls. */
public class Device {
    /** Android's default back finishes the activity through its own finish(), where an app's override runs too. */
    @Implements(Activity.class)
    public static class Back extends ShadowActivity {
        @Implementation
        @Override
        protected void onBackPressed() {
            // Calls finish() on the real activity, not the shadow's own back handling, so a
            // subclass's finish() override runs as it would on a device.
            realActivity.finish();
        }
    }

    /**
     * The input method service: a toggle that may hide only a keyboard shown implicitly leaves one that the app
     * asked to show (Robolectric's toggle flips it either way).
     */
    @Implements(InputMethodManager.class)
    public static class Keyboard extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected void toggleSoftInput(int showFlags, int hideFlags) {
            // When the keyboard is up and hideFlags includes HIDE_IMPLICIT_ONLY, the toggle does
            // nothing. For example, toggleSoftInput(0, HIDE_IMPLICIT_ONLY) leaves a shown keyboard
            // shown, while hideFlags 0 still flips it.
            if (isSoftInputVisible() && (hideFlags & InputMethodManager.HIDE_IMPLICIT_ONLY) != 0) return;
            super.toggleSoftInput(showFlags, hideFlags);
        }
    }

    /**
     * The soft keyboard, which Robolectric doesn't draw: while it shows, it covers the bottom two fifths of the screen,
     * so that a window's visible frame (what the app's keyboard listeners read from its layouts) loses that height.
     */
    @Implements(android.view.ViewGroup.class)
    public static class Frame extends ShadowViewGroup {
        @Implementation
        @Override
        protected void getWindowVisibleDisplayFrame(Rect outRect) {
            super.getWindowVisibleDisplayFrame(outRect);
            ShadowInputMethodManager keyboard = Shadow.extract(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(InputMethodManager.class));
            // For example, a frame 1000 pixels tall from top 0 loses 1000 * 2 / 5 = 400, so its
            // bottom becomes 600. Integer division rounds the cut down.
            if (keyboard.isSoftInputVisible()) outRect.bottom -= outRect.height() * 2 / 5;
        }
    }
}
