/*
 * Helpers for Activities that hide the keyboard when the user taps away from an input field.
 * isTouchInside compares raw screen coordinates with the view's position on screen.
 * shouldHideKeyboard combines that test with an EditText check. hideKeyboard and showKeyboard go
 * through the view's InputMethodManager.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Touch hit tests against views, and the soft keyboard. */
public class ViewTouchUtils {

    /** True when the touch falls inside the view's bounds on screen. */
    public static boolean isTouchInside(View view, MotionEvent ev) {
        if (view == null) return false;
        // getLocationOnScreen fills the array as x then y in screen coordinates, matching
        // getRawX/getRawY below. Offset-based coordinates would not match.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        // The edges are inclusive: for a view at x 100 with width 50, a touch at 150 counts as
        // inside and one at 151 as outside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static boolean isTouchOutside(View view, MotionEvent ev) {
        return !isTouchInside(view, ev);
    }

    /** True when the view is an input field and the touch falls outside it. */
    public static boolean shouldHideKeyboard(View view, MotionEvent ev) {
        // A null view is not an EditText, so it gives false and never reaches the hit test.
        return view instanceof EditText && isTouchOutside(view, ev);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of whichever view is passed. Any view in
        // the same window works.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view stands in. Its token belongs to the same window,
        // so the hide still applies.
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboard(view);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(View view) {
        if (view == null) return;
        // Focus is requested first because the input manager shows the keyboard for the view that
        // holds focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Activity activity, EditText edit) {
        showKeyboard(edit);
    }

    /** A one-line text field whose enter key is the send action. */
    public static void setupInput(EditText edit) {
        // Plain text class without the multi-line flag keeps the field to one line. That lets the
        // keyboard offer the send action instead of a newline.
        edit.setInputType(InputType.TYPE_CLASS_TEXT);
        edit.setImeOptions(EditorInfo.IME_ACTION_SEND);
    }
}
