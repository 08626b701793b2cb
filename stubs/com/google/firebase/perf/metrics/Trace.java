// Stand-in for the Firebase Performance SDK's Trace (Google Maven only): a named timing with metrics and attributes.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;
import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final FirebasePerformance performance;
    private final Map<String, Long> metrics = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private long startTimeNanos = -1;
    private long endTimeNanos = -1;

    public Trace(String name, FirebasePerformance performance) {
        this.name = name;
        this.performance = performance;
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startTimeNanos < 0) startTimeNanos = System.nanoTime();
    }

    public synchronized void stop() {
        if (startTimeNanos < 0 || endTimeNanos >= 0) return;
        endTimeNanos = System.nanoTime();
        performance.send(this);
    }

    public synchronized void putMetric(String metricName, long value) {
        // Stored even before start or after stop; the SDK ignores metric changes outside that
        // span.
        metrics.put(metricName, value);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }
}
