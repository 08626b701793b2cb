/*
 * One shared instance holds the callback in a volatile field, so a value set on one thread is seen
 * by the others. getCallback returns null until the field is set.
 */
package payment;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

/** The state of the current transaction: the callback that takes its response. */
public final class TransactionState {
    private static final TransactionState INSTANCE = new TransactionState();
    public volatile PaytmPaymentTransactionCallback callback;

    public static TransactionState getInstance() {
        return INSTANCE;
    }

    public PaytmPaymentTransactionCallback getCallback() {
        return callback;
    }
}
