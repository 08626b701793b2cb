// Stand-in for Firebase Crashlytics (Google Maven only; it reports to a hosted service): the collection flag.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile Boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        // Null means enabled here; the SDK falls back to manifest and app defaults.
        return collectionEnabled == null || collectionEnabled;
    }
}
