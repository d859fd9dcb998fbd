/*
 * Keeps the latest device coordinates in the static lat and lon strings by running fused-provider
 * location updates when a location permission is held, and asks for permission otherwise. Each
 * updateLocation call removes the previously registered callback before adding its own, so lat and
 * lon come from the newest request.
 */
package com.tcs.djb.mob.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

public class LocationHelper {

    /**
     * Decimal text of the last reported position, shared by all instances and null until the first
     * result arrives.
     */
    public static String lat;
    public static String lon;
    /** The callback of the last request, removed when the next one starts, so one stays running. */
    private static LocationCallback lastCallback;

    private final Activity activity;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    public void updateLocation() {
        LocationRequest mLocationRequest = LocationRequest.create();
        // Updates are requested every 10 s and accepted as often as every 5 s, at high-accuracy
        // priority.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices
                .getFusedLocationProviderClient(activity);

        int permissionCheck_Fine = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCheck_Coarse = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        // Either grant is enough to start updates. Without either one, it requests both with code
        // 111 and registers no callback. The answer goes to the Activity's
        // onRequestPermissionsResult, and updateLocation has to be called again after a grant.
        if (permissionCheck_Fine == PackageManager.PERMISSION_GRANTED
                || permissionCheck_Coarse == PackageManager.PERMISSION_GRANTED

        ) {
            LocationCallback mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult != null) {
                        // Only the newest fix in each result is used, and it overwrites both
                        // strings.
                        lat = String.valueOf(locationResult.getLastLocation().getLatitude());
                        lon = String.valueOf(locationResult.getLastLocation().getLongitude());

                    }

                }
            };
            if (lastCallback != null)
                fusedLocationProviderClient.removeLocationUpdates(lastCallback);
            lastCallback = mLocationCallback;
            fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);

        } else
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,}, 111);

    }


}
