/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served on Maven
 * Central): the message FirebaseMessagingService hands to onMessageReceived. The app reads nothing from
 * it; it holds the data it was delivered with.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }
}
