// Stand-in for Crashlytics' RemoteConfigDeferredProxy (Google Maven only): hands the remote config, once available, to its listener.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
        listener.onConfig(provider.get());
    }
}
