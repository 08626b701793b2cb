// Stand-in for an R8-renamed Razorpay checkout prefetcher (the renamed class is in no jar): its context and the events it tracks.
package com.razorpay;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class t_2 {
    public Context i;
    public final Map<String, Object> tracked = new ConcurrentHashMap<>();

    public void f(a_2 event, String key, long value) {
        tracked.put(event.a + "." + key, value);
    }
}
