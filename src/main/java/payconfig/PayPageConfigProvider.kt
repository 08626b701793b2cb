/*
 * Builds a fresh JSON string from AppContextHolder's values on every call. A null value leaves its
 * key out, because JSONObject.put with null removes the key.
 */
package payconfig

import event.sync.AppContextHolder
import org.json.JSONObject

/** The pay page's configuration: the order and session the SDK holds. */
class PayPageConfigProvider {
    fun provideConfig(): String = JSONObject()
        .put("merchantOrderId", AppContextHolder.getValue("merchantOrderId"))
        .put("transactionId", AppContextHolder.getValue("transactionId"))
        .put("sessionId", AppContextHolder.sessionId)
        .toString()
}
