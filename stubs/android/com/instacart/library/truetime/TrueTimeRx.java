/*
 * Stand-in for TrueTime's Rx extension (com.instacart.library.truetime, JitPack only, not served on
 * Maven Central): initializeRx runs the SNTP exchange of TrueTime on subscription and emits the
 * server's time, or the error.
 */
package com.instacart.library.truetime;

import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx extends TrueTime {
    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public Single<Date> initializeRx(String ntpHost) {
        return Single.fromCallable(() -> {
            sync(ntpHost);
            return now();
        });
    }
}
