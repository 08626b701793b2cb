// Stand-in for Paytm easypay's assist event logger (its SDK is not on Maven Central): an event and its id to the log.
package easypay.appinvoke.utils;

import android.util.Log;

public class AssistEvents {
    public void logEvent(String event, String id) {
        Log.d("AssistEvents", event + " " + id);
    }
}
