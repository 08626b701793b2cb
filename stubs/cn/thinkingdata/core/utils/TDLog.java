// Stand-in for ThinkingData's log helper (the ThinkingData SDK is not on Maven Central): info lines to the Android log.
package cn.thinkingdata.core.utils;

import android.util.Log;

public class TDLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
