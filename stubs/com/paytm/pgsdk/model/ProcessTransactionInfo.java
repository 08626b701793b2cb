// Stand-in for the Paytm PG SDK's process-transaction response model (the Paytm SDK is not on Maven Central): read by Gson, its body's transaction info.
package com.paytm.pgsdk.model;

import java.util.Map;

public class ProcessTransactionInfo {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private Map<String, Object> txnInfo;

        public Map<String, Object> getTxnInfo() {
            return txnInfo;
        }
    }
}
