/*
 * Starts location updates through LocationHelper when constructed and records that in one static
 * flag shared by every instance. Two static helpers deal with the device's location settings
 * screen: one checks that some activity can open it, the other opens it.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.tcs.djb.mob.utils.LocationHelper;

/**
 * Starts the location updates that fill LocationHelper.lat and lon, and opens the device's
 * location settings when GPS is off (request code 10, which LoginActivity answers).
 */
public class LocationService {

    /**
     * Set by any constructor call and never reset in this class, so it stays true for the life of
     * the process.
     */
    private static boolean active;

    public LocationService(Activity activity) {
        new LocationHelper(activity).updateLocation();
        active = true;
    }

    public static boolean isLocationActive() {
        return active;
    }

    public static boolean hasSettingsReceiver(Context context) {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    public static void broadcastGpsEnable(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Only an Activity can receive a result back; any other context needs NEW_TASK to start an
        // activity at all.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
