// Stand-in for an R8-renamed Razorpay HTTP helper (the renamed class is in no jar): a GET on its own thread, the body to the callback.
package com.razorpay;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class X_2 {
    public static void b(String url, r_2 callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                callback.a(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                callback.a(null);
            }
        }).start();
    }
}
