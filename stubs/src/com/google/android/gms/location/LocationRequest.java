/*
 * Defaults match the library's, but these setters accept any value, where the library rejects
 * negative intervals and unknown priorities.
 */
package com.google.android.gms.location;

/**
 * Stand-in (stubs/) for Play services' LocationRequest (the fused location provider needs the
 * Play-services host on a device): the interval, fastest interval and priority handed on to
 * android.location.LocationManager by FusedLocationProviderClient.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    long interval = 3600000;
    long fastestInterval = 600000;
    int priority = PRIORITY_BALANCED_POWER_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
