// Stand-in for an R8-renamed Razorpay HTTP helper (the renamed class is in no jar): a GET on its own thread, the body to the callback.
package com.razorpay;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class X_2 {
    public static void b(String url, g callback) {
        new Thread(() -> {
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                callback.c(new r0_2(code, in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                callback.c(null);
            }
        }).start();
    }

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
