// Stand-in for Crashlytics' UserMetadata (Google Maven only): the rollouts kept with crash reports.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.List;

public class UserMetadata {
    private List<?> rollouts;

    public static void b(UserMetadata metadata, List<?> rollouts) {
        metadata.rollouts = rollouts;
    }
}
