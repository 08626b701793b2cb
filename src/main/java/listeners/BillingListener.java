/*
 * Subclasses handle each kind of billing request with a BillingStatus, plus a raw list for
 * purchases and history; sink is a public field for the suspended request.
 */
package listeners;

import billing.BillingStatus;

import java.util.List;

/** The listeners of the billing requests, and the sink of a suspended request. */
public abstract class BillingListener {
    public Object sink;

    public abstract void onPurchasesResult(BillingStatus status, List purchases);

    public abstract void onConfigResult(BillingStatus status);

    public abstract void onAcknowledgeResult(BillingStatus status);

    public abstract void onHistoryResult(BillingStatus status, List records);
}
