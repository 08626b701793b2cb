// Stand-in for R8-renamed Razorpay activity lifecycle callbacks (the renamed class is in no jar): marks when an activity is first created.
package com.razorpay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class q0_2 implements Application.ActivityLifecycleCallbacks {
    private final boolean[] handled;

    public q0_2(boolean[] handled, Application application, Context context, Handler handler) {
        this.handled = handled;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { handled[0] = true; }
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
