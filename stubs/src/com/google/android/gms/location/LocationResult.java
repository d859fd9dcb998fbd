/*
 * Holds one fix, where the library keeps a list and getLastLocation returns its last entry.
 */
package com.google.android.gms.location;

import android.location.Location;

/**
 * Stand-in (stubs/) for Play services' LocationResult (the fused location provider needs the
 * Play-services host on a device): the fix that android.location.LocationManager reported.
 */
public class LocationResult {

    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
