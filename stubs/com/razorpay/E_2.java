// Stand-in for an R8-renamed Razorpay utility class (the renamed class is in no jar): property maps, JSON and preferences.
package com.razorpay;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class E_2 {
    /** Set once the device details are read, so they are not read again. */
    public static boolean r;

    public static Map<String, Object> l(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static String F(String stackTrace) {
        return stackTrace.replace('\n', ' ');
    }

    public static JSONObject o(Map<?, ?> map) {
        return new JSONObject(map);
    }

    public static void H(Context context, String key, String value, Object preferencesName) {
        context.getSharedPreferences(String.valueOf(preferencesName), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void d(String message) {
        android.util.Log.d("Razorpay", message);
    }

    public static int q(Context context) {
        return context.getResources().getConfiguration().densityDpi;
    }

    public static boolean x(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static void O(a_2 event) {
        Q(event, new JSONObject());
    }

    public static void I(Context context, String key, String value) {
        H(context, key, value, "rzp_preferences");
    }

    /** The first value, or the second when the first is null. */
    public static Object j(Object value, Object fallback) {
        return value != null ? value : fallback;
    }

    public static void Q(a_2 event, JSONObject properties) {
        android.util.Log.i("Razorpay", event.a + " " + properties);
    }

    public static void D(String message, String level, String context) {
        android.util.Log.e("Razorpay", level + " " + context + ": " + message);
    }
}
