// Stand-in for Firebase's FirebaseApp (Google Maven only, a hosted service's SDK): the named apps of this process.
package com.google.firebase;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static final Map<String, FirebaseApp> APPS = new LinkedHashMap<>();
    private final String name;
    private final Context applicationContext;

    private FirebaseApp(Context context, String name) {
        this.applicationContext = context.getApplicationContext();
        this.name = name;
    }

    public static FirebaseApp initializeApp(Context context) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(DEFAULT_APP_NAME);
            // Always makes the app; the SDK returns null when no FirebaseOptions are in resources.
            if (app == null) APPS.put(DEFAULT_APP_NAME, app = new FirebaseApp(context, DEFAULT_APP_NAME));
            return app;
        }
    }

    public static FirebaseApp getInstance() {
        return getInstance(DEFAULT_APP_NAME);
    }

    public static FirebaseApp getInstance(String name) {
        synchronized (APPS) {
            FirebaseApp app = APPS.get(name);
            if (app == null) throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. Make sure to call FirebaseApp.initializeApp(Context) first.");
            return app;
        }
    }

    public String getName() {
        return name;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void delete() {
        synchronized (APPS) {
            // Only unregisters; the SDK's getters throw after delete.
            APPS.remove(name);
        }
    }
}
