/*
 * Bottom dialog that lets the user pick a birth date on three wheels (year, month and day) and
 * returns it as a "yyyy.MM.dd" string. Each wheel holds zero-based indices that map to real
 * values: year index + 1950, and month or day index + 1. Changing the year or month rebuilds the
 * day list to fit that month and moves the day back to the 1st. Confirm formats the selection,
 * passes it to the optional listener and dismisses.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BottomDialog;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.ScreenUtil;

import com.soltador.lib.common.view.widget.NumberPickerView;
import com.soltador.module.me.R;

import java.util.ArrayList;

public final class BirthdayPickerDialog extends BottomDialog implements View.OnClickListener {

    public final String tag;

    /**
     * Optional receiver of the confirmed date. When it is null, confirm only dismisses.
     */
    public OnDateSelectListener listener;

    public BirthdayPickerDialog(Context context) {
        super(context);
        tag = "BirthdayPickerDialog";
    }

    /**
     * Turns the wheel indices back into calendar values and pads month and day to two digits. For
     * example, year index 49, month index 2 and day index 14 give 1999, 3 and 15, returned as
     * "1999.03.15".
     */
    public final String getSelectedDate() {
        int year = ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).getValue() + 1950;
        int month = ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).getValue() + 1;
        int day = ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).getValue() + 1;
        String monthStr = "." + month;
        String dayStr = "." + day;
        return year + (month < 10 ? ".0" + month : monthStr) + (day < 10 ? ".0" + day : dayStr);
    }

    /**
     * The day list starts with 31 entries because the month wheel starts on index 0 (January).
     * Year and month changes run the same code, which reads both current values and rebuilds the
     * days.
     */
    public final void setupPickers() {
        initYearPicker();
        initMonthPicker();
        initDayPicker(31);

        ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
                int year = ((NumberPickerView) BirthdayPickerDialog.this.findViewById(R.id.mNumberPickerYear)).getValue() + 1950;
                int month = ((NumberPickerView) BirthdayPickerDialog.this.findViewById(R.id.mNumberPickerMonth)).getValue() + 1;
                DateUtils dateUtils = DateUtils.INSTANCE;
                // The rebuild always puts the day back on index 0.
                BirthdayPickerDialog.this.refreshDays(dateUtils.getMaxDayOfMonth(year, month));
            }
        });

        ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldValue, int newValue) {
                int year = ((NumberPickerView) BirthdayPickerDialog.this.findViewById(R.id.mNumberPickerYear)).getValue() + 1950;
                int month = ((NumberPickerView) BirthdayPickerDialog.this.findViewById(R.id.mNumberPickerMonth)).getValue() + 1;
                DateUtils dateUtils = DateUtils.INSTANCE;
                BirthdayPickerDialog.this.refreshDays(dateUtils.getMaxDayOfMonth(year, month));
            }
        });

        ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setOnValueChangedListener(new EmptyDayChangeListener());
    }

    /**
     * Makes the labels "1日" up to maxDay + "日" for indices 0..maxDay-1 and selects the first day.
     */
    public final void initDayPicker(final int maxDay) {
        ArrayList<String> days = new ArrayList<>();
        for (int index = 0; index < maxDay; index++) {
            days.add((index + 1) + "日");
        }
        ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setDisplayedValues(days);
        ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setMaxValue(maxDay - 1);
        ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setMinValue(0);
        ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setValue(0);
    }

    public final void initMonthPicker() {
        ArrayList<String> months = new ArrayList<>();
        for (int index = 0; index < 12; index++) {
            months.add((index + 1) + "月");
        }
        ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).setDisplayedValues(months);
        ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).setMaxValue(11);
        ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).setMinValue(0);
        ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).setValue(0);
    }

    /**
     * Lists every year from 1950 up to 18 years before the current year. Index i shows year 1950 +
     * i, which matches the offset in getSelectedDate. The default index 49 is year 1999.
     */
    public final void initYearPicker() {
        int currentYear = DateUtils.INSTANCE.getCurrentYear();
        int maxYear = currentYear - 18;

        // Inclusive count: for a current year Y the last year is Y - 18, which gives Y - 18 - 1950
        // + 1 entries.
        final int yearCount = maxYear - 1950 + 1;
        ArrayList<String> years = new ArrayList<>();
        for (int index = 0; index < yearCount; index++) {
            years.add((index + 1950) + "年");
        }

        ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).setDisplayedValues(years);
        ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).setMaxValue(yearCount - 1);
        ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).setMinValue(0);
        ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).setValue(49);
    }

    /**
     * Turning off wrapping stops each wheel from jumping from its last entry back to its first.
     */
    public final void initViews() {
        ((ImageView) findViewById(R.id.mIvClose)).setOnClickListener(this);
        ((TextView) findViewById(R.id.mTvConfirm)).setOnClickListener(this);

        ((NumberPickerView) findViewById(R.id.mNumberPickerYear)).setWrapSelectorWheel(false);
        ((NumberPickerView) findViewById(R.id.mNumberPickerMonth)).setWrapSelectorWheel(false);
        ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setWrapSelectorWheel(false);
    }

    @Override
    public void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        // The base adjustment runs first and is then overridden: full screen width, and half the
        // screen height truncated to int.
        super.adjustLayoutParams(layoutParams);
        if (null != layoutParams) {
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
        }
        if (null != layoutParams) {
            layoutParams.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.5);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // 初始化三个列表信息
        setupPickers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_bithday_picker;
    }

    /**
     * Replaces the day list with maxDay entries and selects the 1st. The branch keeps the label
     * list at least as long as the index range at every step. When the month shrinks, for example
     * from 31 days (max index 30) to 28, 30 >= 28, so the range narrows to 0..27 before the 28
     * labels are set. When the month grows, the longer label list goes in before the range widens.
     */
    public final void refreshDays(final int maxDay) {
        ArrayList<String> days = new ArrayList<>();
        for (int index = 0; index < maxDay; index++) {
            days.add((index + 1) + "日");
        }
        int maxDayIndex = ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).getMaxValue();
        if (maxDayIndex >= days.size()) {
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setMaxValue(maxDay - 1);
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setMinValue(0);
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setDisplayedValues(days);
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setValue(0);
        } else {
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setDisplayedValues(days);
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setMaxValue(maxDay - 1);
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setMinValue(0);
            ((NumberPickerView) findViewById(R.id.mNumberPickerDay)).setValue(0);
        }
    }

    public final void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches no button, so the click does nothing. Any
        // other id also does nothing.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int closeId = R.id.mIvClose;
        if (null != valueOf && valueOf.intValue() == closeId) {
            // Closing dismisses without telling the listener.
            dismiss();
        } else {
            int confirmId = R.id.mTvConfirm;
            if (null != valueOf && valueOf.intValue() == confirmId) {
                String date = getSelectedDate();
                DebugLog.Companion.logInfo(tag, "selectDate = " + date);
                if (null != listener) {
                    listener.onDateSelected(date);
                }
                dismiss();
            }
        }
    }


    /**
     * Receives the zero-padded "yyyy.MM.dd" string built by getSelectedDate.
     */
    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }


}
