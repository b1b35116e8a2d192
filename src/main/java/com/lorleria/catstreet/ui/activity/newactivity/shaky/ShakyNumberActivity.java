/*
 * Shows the activity_shaky_number layout through the base activity and adds no logic, and its
 * pointer capture callback is left empty.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;

public class ShakyNumberActivity extends AppBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shaky_number;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
