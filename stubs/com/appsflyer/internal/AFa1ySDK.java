// Stand-in for an obfuscated AppsFlyer class (the AppsFlyer SDK is not on this build's class path): keeps the last intent it was handed.
package com.appsflyer.internal;

import android.content.Context;
import android.content.Intent;

public class AFa1ySDK {
    private Intent intent;

    public static void h(AFa1ySDK sdk, Context context, Intent intent) {
        sdk.intent = intent;
    }
}
