package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView (not served in this API): gets the inflated custom layout so the
 * caller can bind its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
