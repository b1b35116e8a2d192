/*
 * Keeps the stored coordinates current while the service runs. On each start it saves the last
 * known fix of every enabled provider. It then asks each provider for updates at most once a
 * minute and only after 100 metres of movement. Every fix, old or new, is written as text through
 * AppConfig, and onDestroy removes the listener.
 */
package com.lorleria.catstreet.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.lorleria.catstreet.config.AppConfig;

/**
 * 定位服务：从系统 LocationManager 取位置，经纬度存到 AppConfig（请求接口时从那里读取）
 */
public class LocationService extends Service {

    private LocationManager mLocationManager;

    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            saveLocation(location);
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

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command fetches the manager again and repeats the registration below.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers; with location off the loop does
            // nothing and no coordinates are stored.
            for (String provider : mLocationManager.getProviders(true)) {
                // A provider with no cached fix returns null, which saveLocation ignores.
                saveLocation(mLocationManager.getLastKnownLocation(provider));
                // Callbacks arrive on the main looper, so saveLocation runs on the main thread.
                mLocationManager.requestLocationUpdates(provider, 60 * 1000, 100, mListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without location permission the service stops itself instead of crashing.
            stopSelf();
        }
        // START_STICKY lets the system restart the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    private void saveLocation(Location location) {
        if (location != null) {
            // Concatenating with an empty string gives the double's text form, so 121.47 is stored
            // as "121.47".
            AppConfig.setLongitude(location.getLongitude() + "");
            AppConfig.setLatitude(location.getLatitude() + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null if onStartCommand never ran.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mListener);
        }
    }
}
