// Stand-in for Crashlytics' CrashlyticsCore (Google Maven only): the non-fatal errors it records with their keys.
package com.google.firebase.crashlytics.internal.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashlyticsCore {
    private final List<Object[]> recorded = new CopyOnWriteArrayList<>();

    public static void i(CrashlyticsCore core, Throwable throwable, Map<String, String> keys) {
        core.recorded.add(new Object[] {throwable, keys});
    }
}
