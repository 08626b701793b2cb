// Stand-in for the Paytm PG SDK's transaction manager (the Paytm SDK is not on Maven Central): the activity a transaction runs from.
package com.paytm.pgsdk;

import android.app.Activity;

public class TransactionManager {
    public Activity activity;

    public static void e(TransactionManager manager, Activity activity) {
        manager.activity = activity;
    }
}
