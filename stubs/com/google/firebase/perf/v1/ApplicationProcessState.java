// Stand-in for the Performance SDK's ApplicationProcessState (Google Maven only).
package com.google.firebase.perf.v1;

public enum ApplicationProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }
