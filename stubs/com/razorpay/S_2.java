// Stand-in for R8-renamed Razorpay analytics (the renamed class is in no jar): the saved events, by name.
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

public class S_2 {
    public static final JSONObject o = new JSONObject();
    public static final String s = "com.razorpay.events";

    public static void r(String event, String detail, JSONObject properties) {
        synchronized (o) {
            try {
                o.put(event, new JSONObject().put("detail", detail).put("properties", properties));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Marks the saved events with the time they were saved. */
    public static void h(JSONObject events) {
        try {
            events.put("saved_at", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
