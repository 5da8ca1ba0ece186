/*
 * Callback that receives a date as separate year, month, day ints, plus a View.
 */
package app.callbacks;

import android.view.View;

public interface DateSetListener {
    void onDateSet(int year, int month, int day, View view);
}
