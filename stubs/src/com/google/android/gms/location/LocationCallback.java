/*
 * Unlike the library, where onLocationResult has an empty default body, it is abstract here, so
 * every subclass must override it.
 */
package com.google.android.gms.location;

/**
 * Stand-in (stubs/) for Play services' LocationCallback (the fused location provider needs the
 * Play-services host on a device): told of each fix FusedLocationProviderClient passes on.
 */
public abstract class LocationCallback {

    /** The LocationManager listener FusedLocationProviderClient registered for this callback. */
    android.location.LocationListener listener;

    public abstract void onLocationResult(LocationResult locationResult);
}
