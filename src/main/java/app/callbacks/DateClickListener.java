/*
 * Single-method callback that receives a Date and its associated View.
 */
package app.callbacks;

import android.view.View;

import java.util.Date;

public interface DateClickListener {
    void onDateClick(Date date, View view);
}
