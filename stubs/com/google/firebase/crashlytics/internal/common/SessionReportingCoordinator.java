// Stand-in for Crashlytics' SessionReportingCoordinator (Google Maven only): whether a report send task succeeded; the events it persists.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import java.util.ArrayList;
import java.util.List;

public class SessionReportingCoordinator {
    private final List<CrashlyticsReport.Session.Event> events = new ArrayList<>();

    public static void a(SessionReportingCoordinator coordinator, CrashlyticsReport.Session.Event event,
                         EventMetadata metadata, boolean isHighPriority) {
        coordinator.events.add(event);
    }

    public static Boolean b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
