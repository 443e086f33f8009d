/*
 * Push messaging service that hands both token refreshes and incoming messages to an injected
 * LciNotificationManager. The application's component fills the manager field during onCreate, so
 * both callbacks depend on onCreate having run first.
 */
package com.privivio.littlecheckin;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.jvm.internal.Intrinsics;
import unnamed.BaseApp;

/**
 * Any new token triggers push re-registration. An incoming message pops the next device command.
 */
public final class LciFirebaseMessagingService extends FirebaseMessagingService {
    public LciNotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((BaseApp) getApplication()).appComponent.inject(this);
    }

    @Override
    public void onNewToken(String token) {
        LciNotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.registerPushNotification();
        } else {
            // A null manager raises Kotlin's uninitialized-property exception. The throw null
            // after it is never reached and only ends the branch for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("lciNotificationManager");
            throw null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The message payload is never read; only its arrival matters, and this callback makes no
        // null check of its own.
        notificationManager.triggerPopCommand();
    }
}
