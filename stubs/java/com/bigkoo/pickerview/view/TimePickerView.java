package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served in this API): a dialog with one wheel per field that
 * setType turns on (year, month, day, hour, minute, second). The choice is kept inside the range
 * (setRangDate; 1900-2100 by default), each move is reported to the OnTimeSelectChangeListener,
 * and returnData() (or the submit button) gives the date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar startDate;
    private final Calendar endDate;
    private Calendar selected;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        startDate = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : of(1900, 0, 1, 0, 0, 0);
        endDate = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : of(2100, 11, 31, 23, 59, 59);
        LinearLayout row = createDefaultContent();
        setTitleText(pickerOptions.textContentTitle);
        for (int i = 0; i < 6; i++) {
            if (pickerOptions.type[i]) {
                wheels[i] = new WheelView(context);
                row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            }
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private static Calendar of(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    /** Shows this date (kept inside the range). */
    public void setDate(Calendar date) {
        // A null date throws here when it is cloned. The library's setDate falls back to the
        // current time when given null.
        selected = (Calendar) date.clone();
        clampToRange();
        updateWheels();
    }

    private void clampToRange() {
        if (selected.before(startDate)) {
            selected = (Calendar) startDate.clone();
        } else if (selected.after(endDate)) {
            selected = (Calendar) endDate.clone();
        }
    }

    /** Reads the wheels into the selected date, then shows it again (day count, range). */
    private void onWheelChanged() {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = selected.get(FIELDS[i]);
            if (wheels[i] != null) {
                values[i] = wheels[i].getCurrentItem() + first(i);
            }
        }
        Calendar calendar = (Calendar) selected.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, values[0]);
        calendar.set(Calendar.MONTH, values[1]);
        values[2] = Math.min(values[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 2; i < 6; i++) {
            calendar.set(FIELDS[i], values[i]);
        }
        selected = calendar;
        clampToRange();
        updateWheels();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    /** Value of the first item of wheel i (its index 0). */
    private int first(int i) {
        switch (i) {
            case 0:
                return startDate.get(Calendar.YEAR);
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * The month, day and time wheels always span their full range here. The library narrows them
     * to the start and end dates in the first and last year. This stub instead lets a wheel pass a
     * bound and then pulls the date back with clampToRange.
     */
    private int last(int i) {
        switch (i) {
            case 0:
                return endDate.get(Calendar.YEAR);
            case 1:
                return 11;
            case 2:
                return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private void updateWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            // A null label shows no unit here. The library falls back to its own built-in year,
            // month, day, hour, minute and second strings.
            String label = mPickerOptions.timeLabels[i] == null ? "" : mPickerOptions.timeLabels[i];
            List<String> items = new ArrayList<>();
            for (int v = first(i); v <= last(i); v++) {
                // 月份显示为 1..12
                items.add((i == 1 ? v + 1 : v) + label);
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(selected.get(FIELDS[i]) - first(i));
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(selected.getTime(), clickView);
        }
    }
}
