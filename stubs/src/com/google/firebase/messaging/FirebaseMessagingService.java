/*
 * onNewToken gets the process token each time the service is created, where the library calls it
 * only when a new token is issued.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * Stand-in (stubs/) for Firebase's FirebaseMessagingService (the remote push service, which can't be
 * had here): a plain started service that hands this process's instance-id token to onNewToken when
 * it is created; no messages ever arrive.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        InstanceIdResult result = FirebaseInstanceId.getInstance().getInstanceId().getResult();
        onNewToken(result.getToken());
    }

    /** Called with a new registration token; subclasses keep it if they need it. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
