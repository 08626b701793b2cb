// Stand-in for the Facebook SDK's internal app-events logger (the Facebook SDK comes as an AAR): app events to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class InternalAppEventsLogger {
    private final Context context;

    public InternalAppEventsLogger(Context context) {
        this.context = context;
    }

    public static InternalAppEventsLogger createInstance(Context context, String applicationId) {
        return new InternalAppEventsLogger(context);
    }

    public void logEventImplicitly(String eventName) {
        logEventImplicitly(eventName, null);
    }

    public void logEventImplicitly(String eventName, Bundle parameters) {
        // Only writes to the Android log; the SDK queues the event for upload.
        Log.i("AppEvents", context.getPackageName() + " " + eventName + " " + parameters);
    }
}
