/*
 * Shared constant statuses: 0 with an empty message, 6 for an internal error and -3 for a service
 * timeout.
 */
package billing;

/** The billing outcomes that the client reports on its own. */
public final class BillingStatuses {
    public static final BillingStatus OK = new BillingStatus(0, "");
    public static final BillingStatus UNKNOWN = new BillingStatus(6, "An internal error occurred.");
    public static final BillingStatus TIMEOUT = new BillingStatus(-3, "Timeout communicating with service.");
}
