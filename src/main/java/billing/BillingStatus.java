/*
 * An immutable code and message pair; the builder's public fields are copied by build().
 */
package billing;

/** A billing call's outcome: its response code and debug message. */
public class BillingStatus {
    public final int responseCode;
    public final String debugMessage;

    public BillingStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects a response code and debug message. */
    public static class Builder {
        /**
         * Fields left unset stay 0 and null, so an empty builder builds code 0 with a null
         * message.
         */
        public int responseCode;
        public String debugMessage;

        public BillingStatus build() {
            return new BillingStatus(responseCode, debugMessage);
        }
    }
}
