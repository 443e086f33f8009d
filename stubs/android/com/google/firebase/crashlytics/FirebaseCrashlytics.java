/*
 * Stand-in for Firebase Crashlytics (firebase-crashlytics is not served on Maven Central). Crash
 * reporting to Firebase is not rebuilt: the user id goes nowhere.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
    }
}
