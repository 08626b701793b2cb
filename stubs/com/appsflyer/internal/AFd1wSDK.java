// Stand-in for an obfuscated AppsFlyer class (the AppsFlyer SDK is not on this build's class path): logs an error with its message.
package com.appsflyer.internal;

import android.util.Log;

public class AFd1wSDK {
    public static void d(AFd1wSDK sdk, Throwable throwable, String message) {
        Log.e("AppsFlyer", message, throwable);
    }
}
