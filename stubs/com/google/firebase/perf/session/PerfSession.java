// Stand-in for the Performance SDK's PerfSession (Google Maven only).
package com.google.firebase.perf.session;

public class PerfSession {}
