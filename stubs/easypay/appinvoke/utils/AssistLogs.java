// Stand-in for Paytm easypay's assist log helper (its SDK is not on Maven Central): debug lines tagged with the caller.
package easypay.appinvoke.utils;

import android.util.Log;

public class AssistLogs {
    public static void printLog(String message, Object caller) {
        Log.d("AssistLogs", caller.getClass().getSimpleName() + ": " + message);
    }
}
