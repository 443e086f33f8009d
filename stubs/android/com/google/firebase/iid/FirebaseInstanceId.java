/*
 * Stand-in for Firebase Instance ID's FirebaseInstanceId (firebase-iid is not served on Maven Central).
 * No instance-ID service is rebuilt: getToken() answers the registration token the stand-in push
 * service last handed the app (FirebaseMessagingService.deliverToken records it here), or null while
 * there is none yet, as the real one answers null before its first token.
 */
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static volatile String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** Stand-in only: the token the push stand-in issued to this app. */
    public static void issueToken(String newToken) {
        token = newToken;
    }
}
