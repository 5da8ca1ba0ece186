/*
 * Scans the compiled binding classes next to LoginBinding, inflates each ViewBinding among them
 * into a FrameLayout parent through its static inflate method, and records each one whose
 * inflation throws. The test fails with every failing binding listed, or when the number bound is
 * not 265.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.duoyo.bolo.R;

/** Every view binding inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // The themed context lets layouts that read theme attributes inflate as they do in the
        // app.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BaseUI));
        // The package directory is found from one known class, so the classes must be files in a
        // directory.
        File dir = new File(LoginBinding.class.getResource("LoginBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int bound = 0;
        for (String name : dir.list()) {
            // Nested and anonymous classes, whose names contain "$", are skipped.
            if (!name.endsWith(".class") || name.contains("$")) continue;
            Class<?> type = Class.forName("app.ui.binding." + name.replace(".class", ""));
            if (!ViewBinding.class.isAssignableFrom(type)) continue;
            ViewGroup parent = new FrameLayout(inflater.getContext());
            try {
                try {
                    // Passing false leaves the parent empty; it only supplies layout params.
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    // Bindings without the three-argument inflate fall back to this two-argument
                    // form.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, parent);
                }
                bound++;
            } catch (InvocationTargetException e) {
                // The missing-view exception that bind throws arrives here as the cause.
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Comparing with "" makes a failure print every failed binding at once.
        assertEquals("", String.join("\n", failed));
        assertEquals(265, bound);
    }
}
