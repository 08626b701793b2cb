// Stand-in for the Paytm PG SDK's transaction callback (the Paytm SDK is not on Maven Central): takes a transaction's response.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);
}
