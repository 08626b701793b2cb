// Stand-in for the Performance SDK's SessionManager (Google Maven only): the current session, set on a context.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    private PerfSession perfSession;

    public static void a(SessionManager manager, Context context, PerfSession session) {
        manager.perfSession = session;
    }
}
