/*
 * A single shared instance wraps the system LocationManager. setLocationListener stores one
 * callback, reports a cached fix if there is one, and subscribes mListener to whichever of the
 * network and GPS providers are enabled. stopLocation unsubscribes and drops the callback. Only
 * one callback is held at a time, so a second caller replaces the first.
 */
package com.lorleria.catstreet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * 系统定位（LocationManager，网络和GPS）。
 * 先回调一次最近的已知位置（isAfterStop 为 false，继续定位），
 * 收到新的定位结果时回调 isAfterStop 为 true，调用方据此 stopLocation。
 */
public class LocationUtil {

    /**
     * Created on the first getInstance call and reused after that. Contexts passed in later calls
     * are ignored.
     */
    private static LocationUtil mInstance;
    private LocationManager mLocationManager;
    private LocationCallBack mCallBack;

    public interface LocationCallBack {
        void onSuccess(Location loc, boolean isAfterStop);

        void onFail(String msg);
    }

    /**
     * Every new fix is reported with isAfterStop true. Provider status changes are not passed on.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mCallBack != null) {
                mCallBack.onSuccess(location, true);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtil(Context context) {
        // Keeps only the application context, so the shared instance holds no reference to an
        // activity.
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LocationUtil(context);
        }
        return mInstance;
    }

    /**
     * 开始定位，结果通过 callBack 返回
     */
    @SuppressLint("MissingPermission")
    public void setLocationListener(LocationCallBack callBack) {
        mCallBack = callBack;
        // Passing true limits the list to enabled providers.
        List<String> providers = mLocationManager.getProviders(true);
        boolean network = providers.contains(LocationManager.NETWORK_PROVIDER);
        boolean gps = providers.contains(LocationManager.GPS_PROVIDER);
        if (!network && !gps) {
            callBack.onFail("请打开定位服务");
            return;
        }
        try {
            Location last = null;
            if (network) {
                last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // The network provider's cached fix wins. GPS is consulted only when the network
            // provider gave none or is disabled.
            if (last == null && gps) {
                last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (last != null) {
                callBack.onSuccess(last, false);
            }
            if (network) {
                // Asks for updates at most every 2000 ms with no minimum distance, delivered on
                // the main looper, so callbacks run on the main thread.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, mListener, Looper.getMainLooper());
            }
            if (gps) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, mListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            callBack.onFail("没有定位权限");
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        mLocationManager.removeUpdates(mListener);
        // Clearing the callback makes any fix that still arrives afterwards a no-op.
        mCallBack = null;
    }
}
