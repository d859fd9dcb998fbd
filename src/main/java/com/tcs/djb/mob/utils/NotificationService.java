/*
 * Firebase messaging service whose new-token callback discards the token it receives.
 */
package com.tcs.djb.mob.utils;

import com.google.firebase.messaging.FirebaseMessagingService;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String newToken) {
    }
}
