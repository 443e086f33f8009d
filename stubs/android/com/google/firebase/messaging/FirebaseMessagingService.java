/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is not served on
 * Maven Central). Push is not rebuilt: nothing here talks to a push service. The app's
 * LciFirebaseMessagingService extends it (overriding onNewToken and onMessageReceived) and the manifest
 * starts it for the com.google.firebase.MESSAGING_EVENT action; a test or the local push stand-in hands
 * it a token or a message with deliverToken / deliverMessage, which start the app's service through the
 * system, as the push service would.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String EXTRA_TOKEN = "token";

    /** Issues a new token (FirebaseInstanceId answers it from now on) and starts the app's messaging service with it; it reaches onNewToken. */
    public static void deliverToken(Context context, String token) {
        FirebaseInstanceId.issueToken(token);
        context.startService(event(context).putExtra(EXTRA_TOKEN, token));
    }

    /** Starts the app's messaging service with a message carrying these data; it reaches onMessageReceived. */
    public static void deliverMessage(Context context, Bundle data) {
        context.startService(event(context).putExtras(data));
    }

    private static Intent event(Context context) {
        return new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            } else {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
