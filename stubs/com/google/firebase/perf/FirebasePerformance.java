// Stand-in for the Firebase Performance SDK (Google Maven only; it sends to a hosted service): the collection flag, new traces and HTTP metrics, and the stopped ones it would send.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.firebase.perf.metrics.Trace;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebasePerformance {
    private static FirebasePerformance instance;
    private volatile boolean collectionEnabled = true;
    private final List<Object> sent = new CopyOnWriteArrayList<>();

    /** Needs the default FirebaseApp, as the SDK does; throws IllegalStateException without it. */
    public static synchronized FirebasePerformance getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebasePerformance();
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        return collectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        // Only held in memory here; the SDK also saves the choice for later app launches.
        collectionEnabled = enable;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }

    public HttpMetric newHttpMetric(String url, String httpMethod) {
        return new HttpMetric(url, httpMethod, this);
    }

    /** A stopped trace or metric is sent while collection is enabled. */
    public void send(Object stopped) {
        if (collectionEnabled) sent.add(stopped);
    }

    /** What was sent (traces and HTTP metrics), in order. */
    public List<Object> getSent() {
        return sent;
    }
}
