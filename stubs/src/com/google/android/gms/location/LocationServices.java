/*
 * Each call gives a new client, which sends requests to the platform LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in (stubs/) for Play services' LocationServices (the fused location provider needs the
 * Play-services host on a device): gives a FusedLocationProviderClient that hands on to
 * android.location.LocationManager.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
