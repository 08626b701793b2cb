package model

import org.json.JSONObject

/**
 * putField puts value under key in json, replacing any earlier value for that key.
 */
object JsonFields {
    /** Puts [value] under [key] in [json], a part of the event [properties]. */
    @JvmStatic
    fun putField(json: JSONObject, properties: JSONObject, key: String, value: Any) {
        json.put(key, value)
    }
}
