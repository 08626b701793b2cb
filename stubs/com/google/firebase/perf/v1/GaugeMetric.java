// Stand-in for the Performance SDK's GaugeMetric message (Google Maven only).
package com.google.firebase.perf.v1;

public class GaugeMetric {}
