/*
 * Requests go to the platform LocationManager, GPS for high accuracy and network for any other
 * priority, not to the Play services fused provider; a fix sooner than the fastest interval after
 * the last one passed on is dropped.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in (stubs/) for Play services' FusedLocationProviderClient (the fused provider needs the
 * Play-services host on a device): hands the request on to android.location.LocationManager, GPS for
 * high accuracy and the network provider otherwise, and passes each fix that comes no sooner than
 * the fastest interval to the callback; removing a callback removes its listener.
 */
public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationListener listener = new LocationListener() {
            private long lastTime = Long.MIN_VALUE / 2;

            @Override
            public void onLocationChanged(Location location) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= request.fastestInterval) {
                    lastTime = now;
                    callback.onLocationResult(new LocationResult(location));
                }
            }
        };
        callback.listener = listener;
        try {
            locationManager.requestLocationUpdates(provider, request.interval, 0f, listener,
                    looper != null ? looper : Looper.myLooper());
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        if (callback.listener != null)
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(callback.listener);
        return Tasks.forResult(null);
    }
}
