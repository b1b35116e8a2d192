/*
 * Centered dialog asking the user to enable notifications: Cancel only closes it, while OK opens
 * this app's system details page and then closes.
 */
package com.lorleria.catstreet.weight.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorleria.catstreet.R;
import com.lorleria.catstreet.config.MMApplication;

public class PermissionDialog extends DialogFragment {

    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_permission, container, false);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here because rootView was already set in onCreateView.
        rootView.findViewById(R.id.cancel).setOnClickListener(view -> dismiss());
        rootView.findViewById(R.id.ok).setOnClickListener(view -> {
            requestNotificationPermission();
            dismiss();
        });
    }
    /**
     * 获取通知权限
     */
    private void requestNotificationPermission() {
        // Taking the package name from the application makes the Uri "package:" followed by this
        // app's id. The settings action opens the general app details page, not a
        // notification-specific screen.
        String packageName = MMApplication.getApp().getPackageName();

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        // The fragment is still attached when this runs, because dismiss is called only
        // afterwards.
        startActivity(intent);
    }
}
