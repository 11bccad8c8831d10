/*
 * No-op value-change listener, set on the day wheel so that day changes trigger nothing.
 */
package dialog;

import com.soltador.lib.common.view.widget.NumberPickerView;

public final class EmptyDayChangeListener implements NumberPickerView.OnValueChangeListener {
    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldValue, int newValue) {
    }
}
