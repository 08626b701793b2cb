// Stand-in for an obfuscated AppsFlyer class (the AppsFlyer SDK is not on this build's class path): runs a task's follow-up.
package com.appsflyer.internal;

public class AFj1sSDK {
    public static void c(AFj1sSDK sdk, AFi1aSDK task, Runnable runnable) {
        runnable.run();
    }
}
