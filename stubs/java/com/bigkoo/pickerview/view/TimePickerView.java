// Stand-in for Android-PickerView 4.1.7 (com.contrarywind:Android-PickerView): a date/time picker
// of NumberPicker wheels (year 1900-2100, month, day, hours, minutes, seconds; setType chooses the
// ones shown), starting at the current time. The day wheel follows the month and leap years;
// confirming calls OnTimeSelectListener with the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        ViewGroup row = createPanel("timepicker");
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(row);
            boolean shown = pickerOptions.type == null || i >= pickerOptions.type.length || pickerOptions.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        Calendar now = Calendar.getInstance();
        int year = Math.max(pickerOptions.startYear, Math.min(pickerOptions.endYear, now.get(Calendar.YEAR)));
        setWheelItems(wheels[0], range(pickerOptions.startYear, pickerOptions.endYear, LABELS[0]),
                year - pickerOptions.startYear, false);
        setWheelItems(wheels[1], range(1, 12, LABELS[1]), now.get(Calendar.MONTH), false);
        fillDays(now.get(Calendar.DAY_OF_MONTH) - 1);
        setWheelItems(wheels[3], range(0, 23, LABELS[3]), now.get(Calendar.HOUR_OF_DAY), false);
        setWheelItems(wheels[4], range(0, 59, LABELS[4]), now.get(Calendar.MINUTE), false);
        setWheelItems(wheels[5], range(0, 59, LABELS[5]), now.get(Calendar.SECOND), false);

        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays(wheels[2].getValue());
            }
        };
        wheels[0].setOnValueChangedListener(monthChange);
        wheels[1].setOnValueChangedListener(monthChange);
        notifyCustomLayout();
    }

    private void fillDays(int dayIndex) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mPickerOptions.startYear + wheels[0].getValue(), wheels[1].getValue(), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        setWheelItems(wheels[2], range(1, days, LABELS[2]), dayIndex, false);
    }

    private static String[] range(int from, int to, String label) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = (from + i) + label;
        }
        return values;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mPickerOptions.startYear + wheels[0].getValue(), wheels[1].getValue(),
                wheels[2].getValue() + 1, wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        // The second argument, meant to be the clicked view, is always null in this stub; the
        // library passes the view whose click confirmed the date.
        mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), null);
    }
}
