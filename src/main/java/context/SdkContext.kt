/*
 * Implementations build data on each read, as SdkContextImpl does.
 */
package context

import org.json.JSONObject

/** What the SDK tells the payment API about where it runs. */
interface SdkContext {
    val data: JSONObject
}
