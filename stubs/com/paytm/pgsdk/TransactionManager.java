// Stand-in for the Paytm PG SDK's transaction manager (the Paytm SDK is not on Maven Central): the activity a transaction runs from, and a UPI payment waiting for the Paytm app.
package com.paytm.pgsdk;

import android.app.Activity;
import android.content.BroadcastReceiver;

public class TransactionManager {
    public Activity activity;
    /** The UPI payment waiting for the Paytm app's answer: its id, request code, options and receiver. */
    public String upiPaymentPid;
    public Integer requestCode;
    public Object options;
    public BroadcastReceiver receiver;
    /** The payment started in the app, or handed to the web flow. */
    public String startedPid;
    public String webPid;

    public static Integer a(TransactionManager t) {
        return t.requestCode;
    }

    public static Object b(TransactionManager t) {
        return t.options;
    }

    public static String c(TransactionManager t) {
        return t.upiPaymentPid;
    }

    public static BroadcastReceiver d(TransactionManager t) {
        return t.receiver;
    }

    public static void e(TransactionManager t, String pid) {
        t.webPid = pid;
    }

    public static void f(TransactionManager t, String pid, Integer requestCode, Object options) {
        t.webPid = pid;
    }

    public void startTransaction(String pid, int requestCode) {
        startedPid = pid;
    }

    public static void e(TransactionManager manager, Activity activity) {
        manager.activity = activity;
    }
}
