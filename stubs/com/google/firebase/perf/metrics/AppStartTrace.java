// Stand-in for the Performance SDK's AppStartTrace (Google Maven only): the app-start trace it logs once built.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

public class AppStartTrace {
    private TraceMetric.Builder logged;

    public static void b(AppStartTrace trace, TraceMetric.Builder metric) {
        trace.logged = metric;
    }
}
