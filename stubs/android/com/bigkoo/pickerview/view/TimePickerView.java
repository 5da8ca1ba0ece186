// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView) TimePickerView: a date/time picker with
// one NumberPicker wheel per field the type shows (year, month, day, hour, minute, second), starting at the set
// date and kept inside the range. Submit hands the picked date to the listener and dismisses.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Builds all six fields as platform NumberPicker wheels instead of the library's WheelView and
 * lays out only those the type shows; hidden wheels still feed returnData with the values setDate
 * gave them.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : yearStart(1900);
        end = options.endDate != null ? options.endDate : yearStart(2100);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> updateDayRange());
            wheels[i] = wheel;
            if (options.type[i]) {
                wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                String label = options.labels[i];
                if (label != null && !label.isEmpty()) {
                    TextView labelView = new TextView(context);
                    labelView.setText(label);
                    wheelsLayout.addView(labelView);
                }
            }
        }
        // Only the year wheel follows the range; months, days and times keep their full span and
        // returnData clamps the result, whereas the library narrows those wheels at the ends of
        // the range.
        wheels[0].setMinValue(start.get(Calendar.YEAR));
        wheels[0].setMaxValue(end.get(Calendar.YEAR));
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[3].setMaxValue(23);
        wheels[4].setMaxValue(59);
        wheels[5].setMaxValue(59);
        setDate(options.date != null ? options.date : Calendar.getInstance());
        btnSubmit.setOnClickListener(this::returnData);
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /** Moves the wheels to the date, kept inside the range. */
    public void setDate(Calendar date) {
        Calendar picked = clamp((Calendar) date.clone());
        wheels[0].setValue(picked.get(Calendar.YEAR));
        wheels[1].setValue(picked.get(Calendar.MONTH) + 1);
        updateDayRange();
        wheels[2].setValue(picked.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(picked.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(picked.get(Calendar.MINUTE));
        wheels[5].setValue(picked.get(Calendar.SECOND));
    }

    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMinValue(1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar date) {
        if (date.before(start)) {
            return (Calendar) start.clone();
        }
        if (date.after(end)) {
            return (Calendar) end.clone();
        }
        return date;
    }

    private void returnData(View v) {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        picked = clamp(picked);
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
        dismiss();
    }
}
