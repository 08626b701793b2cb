/*
 * One shared instance logs each event's parts joined by spaces, at info level under the
 * EventTracker tag; for example, track("pay", "ok") logs pay ok.
 */
package payment;

import android.util.Log;

/** Tracks payment events: a name and its details. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String... event) {
        Log.i("EventTracker", String.join(" ", event));
    }
}
