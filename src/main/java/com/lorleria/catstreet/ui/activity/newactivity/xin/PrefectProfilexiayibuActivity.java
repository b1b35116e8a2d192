/*
 * Screen that only hands its layout, activity_prefect_profilexiayibu, to the base activity.
 */
package com.lorleria.catstreet.ui.activity.newactivity.xin;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.base.AppBaseActivity;

public class PrefectProfilexiayibuActivity extends AppBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_prefect_profilexiayibu;
    }
}
