package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for Android-PickerView (not served in this API): told each time the wheels of a time
 * picker move.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
