// Stand-in for Crashlytics' CrashlyticsReport (Google Maven only): only the session event type is named.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    public static class Session {
        public static class Event {
        }
    }
}
