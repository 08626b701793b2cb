/*
 * Each failure path logs a warning with its fixed request code, then answers the listener at once
 * with the failed status and no data.
 */
package billing;

import android.util.Log;

import java.util.Collections;

import listeners.BillingListener;

/** The billing client's connection: reports failed requests and hands their outcome to the waiting listener. */
public class BillingConnection {
    public final BroadcastManager broadcastManager = new BroadcastManager();

    /** Holds the listener that purchase updates go to. */
    public static class BroadcastManager {
        public Object listener;
    }

    /**
     * For example, reason 2 on request 9 with message x logs "Request 9 failed (2): x".
     */
    public void reportFailure(int reason, int apiCode, BillingStatus status) {
        Log.w("BillingClient", "Request " + apiCode + " failed (" + reason + "): " + status.debugMessage);
    }

    public void deliverPurchasesFailure(BillingListener listener, BillingStatus status, int reason, Object extra) {
        reportFailure(reason, 9, status);
        listener.onPurchasesResult(status, Collections.emptyList());
    }

    public void deliverHistoryFailure(BillingListener listener, BillingStatus status, int reason, Object extra) {
        reportFailure(reason, 11, status);
        // History failures pass null, while the other two paths pass an empty list.
        listener.onHistoryResult(status, null);
    }

    public void deliverDetailsFailure(BillingListener listener, BillingStatus status, int reason, Object extra) {
        reportFailure(reason, 7, status);
        // Details failures still answer through onPurchasesResult, with request code 7.
        listener.onPurchasesResult(status, Collections.emptyList());
    }
}
