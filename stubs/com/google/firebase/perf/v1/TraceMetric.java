// Stand-in for the Performance SDK's TraceMetric message and its builder (Google Maven only).
package com.google.firebase.perf.v1;

public class TraceMetric {
    public static class Builder {}
}
