package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served), on RxJava 2. Permissions
 * already granted are emitted at once; the others are asked through a headless fragment and
 * emitted when the system answers.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 每个权限各发射一个 Permission，全部有结果后完成。 */
    public Observable<Permission> requestEach(final String... permissions) {
        // Already granted permissions are emitted first and the asked ones after them, so
        // requestEach(A, B) with only B granted gives B then A; RxPermissions keeps the order the
        // permissions were passed in.
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    emitter.onNext(new Permission(permission, true, false));
                } else {
                    ask.add(permission);
                }
            }
            // An empty permission list completes here with no items, and requestEachCombined then
            // emits one granted result; RxPermissions throws IllegalArgumentException instead.
            if (ask.isEmpty()) {
                emitter.onComplete();
                return;
            }
            final RxPermissionsFragment host = hostFragment();
            host.request(ask.toArray(new String[0]), (names, results) -> {
                // 请求被打断时系统返回空数组，没有答复的按拒绝处理
                List<String> answered = Arrays.asList(names);
                for (String permission : ask) {
                    int i = answered.indexOf(permission);
                    boolean granted = i >= 0 && i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                    boolean rationale = !granted && host.shouldShowRequestPermissionRationale(permission);
                    emitter.onNext(new Permission(permission, granted, rationale));
                }
                emitter.onComplete();
            });
        });
    }

    /** 所有权限合并成一个 Permission 发射。 */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(Permission::combine).toObservable();
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private RxPermissionsFragment hostFragment() {
        FragmentManager manager = activity != null
                ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment host = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (host == null) {
            host = new RxPermissionsFragment();
            manager.beginTransaction().add(host, TAG).commitNowAllowingStateLoss();
        }
        return host;
    }
}
