// Stand-in for the Performance SDK's TransportManager (Google Maven only): the metrics it would send, with the process state.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each metric is only stored with its process state here; the Performance SDK sends it on.
 */
public class TransportManager {
    private final List<Object[]> pending = new CopyOnWriteArrayList<>();

    public static void f(TransportManager manager, GaugeMetric metric, ApplicationProcessState state) {
        manager.pending.add(new Object[] {metric, state});
    }

    public static void c(TransportManager manager, TraceMetric metric, ApplicationProcessState state) {
        manager.pending.add(new Object[] {metric, state});
    }

    public static void d(TransportManager manager, NetworkRequestMetric metric, ApplicationProcessState state) {
        manager.pending.add(new Object[] {metric, state});
    }
}
