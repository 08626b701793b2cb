/*
 * Builds JSON fluently: put returns this so calls chain, a repeated key overwrites, and a null
 * value removes the key.
 */
package payload

import org.json.JSONObject

/** Builds a JSON request body. */
class PayloadBuilder {
    private val json = JSONObject()

    fun put(key: String, value: Any?): PayloadBuilder {
        json.put(key, value)
        return this
    }

    fun toJsonString(): String = json.toString()
}
