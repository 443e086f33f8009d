/*
 * Stand-in for Stetho (com.facebook.stetho:stetho is not served on Maven Central). Stetho is a
 * debugging bridge to Chrome DevTools; it is not rebuilt, so initialising it does nothing.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
