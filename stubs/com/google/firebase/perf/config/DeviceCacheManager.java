// Stand-in for the Performance SDK's DeviceCacheManager (Google Maven only): the settings cache, opened on a context.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCacheManager {
    private SharedPreferences sharedPref;

    public static void a(DeviceCacheManager manager, Context context) {
        manager.sharedPref = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
    }
}
