package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView (not served in this API): an option that gives its own text for
 * the picker wheels.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
