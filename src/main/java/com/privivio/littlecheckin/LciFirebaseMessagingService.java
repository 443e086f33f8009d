package com.privivio.littlecheckin;

import unnamed.LciNotificationManager;
import unnamed.i23;
import unnamed.ji3;
import unnamed.zg5;

/**
 * Any new token triggers push re-registration. Incoming messages get no handling here.
 */
public final class LciFirebaseMessagingService extends ji3 {
    public LciNotificationManager notificationManager;

    @Override
    public void h(String token) {
        zg5.f(token, "token");
        LciNotificationManager notificationManager = this.notificationManager;
        // notificationManager must be set before a token arrives. If it is still null, this call
        // ends in a throw.
        if (notificationManager != null) {
            notificationManager.registerPushNotification();
        } else {
            zg5.k("lciNotificationManager");
            throw null;
        }
    }

    @Override
    public void e(i23 message) {
        zg5.f(message, "message");
    }
}
