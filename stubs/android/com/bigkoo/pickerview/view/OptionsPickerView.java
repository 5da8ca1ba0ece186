// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView) OptionsPickerView: a one-level options
// picker (a NumberPicker wheel of the items' text). Submit hands the picked index to the listener and dismisses.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one platform NumberPicker wheel instead of the library's WheelView; submit reports the
 * wheel's index with 0 for both other levels, and skips the listener when there are no items.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheelsLayout.addView(wheel);
        btnSubmit.setOnClickListener(v -> {
            if (mPickerOptions.optionsSelectListener != null && !items.isEmpty()) {
                mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
            dismiss();
        });
    }

    public void setPicker(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        String[] texts = new String[Math.max(1, this.items.size())];
        texts[0] = "";
        for (int i = 0; i < this.items.size(); i++) {
            texts[i] = String.valueOf(this.items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 < items.size()) {
            wheel.setValue(option1);
        }
    }
}
