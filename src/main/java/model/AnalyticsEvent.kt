/*
 * Wraps one JSONObject that starts with an empty eventData object. put writes top-level keys,
 * putValue is put with its arguments swapped, and field reads a value back with opt.
 */
package model

import org.json.JSONObject

/** One analytics event: its top-level values and its "eventData" object. */
class AnalyticsEvent {
    val properties = JSONObject().put("eventData", JSONObject())

    fun put(key: String, value: Any?) {
        // A null value removes the key, as JSONObject.put does.
        properties.put(key, value)
    }

    fun putValue(value: Any?, key: String) = put(key, value)

    fun field(name: String): Any? = properties.opt(name)

    fun toJsonString(): String = properties.toString()
}
