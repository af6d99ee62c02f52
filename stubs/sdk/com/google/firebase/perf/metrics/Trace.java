// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf), not served here. Measures nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
    }

    public void stop() {
    }
}
