/*
 * Adds two conveniences to NumberPicker: a List-based label setter and a value listener typed to
 * this subclass. The labels are copied into an array for the platform setter. The listener is
 * wrapped in a platform listener that passes NumberPickerView.this on.
 */
package com.soltador.lib.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Scroll wheel of labelled values (the birthday picker's year, month and day).
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldValue, int newValue);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** One label per value from the minimum value on. */
    public void setDisplayedValues(List<String> values) {
        // A null list clears the labels, so the picker shows plain numbers.
        setDisplayedValues(values == null ? null : values.toArray(new String[0]));
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            // The cast selects the platform overload instead of this method, and null removes the
            // listener.
            setOnValueChangedListener((NumberPicker.OnValueChangeListener) null);
            return;
        }
        // The platform's picker argument is ignored in favour of this instance.
        setOnValueChangedListener((NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) ->
                listener.onValueChange(NumberPickerView.this, oldVal, newVal));
    }
}
