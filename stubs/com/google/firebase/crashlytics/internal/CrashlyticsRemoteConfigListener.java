// Stand-in for Crashlytics' CrashlyticsRemoteConfigListener (Google Maven only): told the remote config when it arrives.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
    void onConfig(Object config);
}
