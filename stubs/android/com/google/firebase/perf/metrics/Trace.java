/*
 * Stand-in for Firebase Performance Monitoring's Trace (firebase-perf is not served on Maven Central).
 * A trace is started and stopped but reported nowhere.
 */
package com.google.firebase.perf.metrics;

public final class Trace {
    final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }
}
