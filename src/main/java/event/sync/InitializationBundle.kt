/*
 * Backed by a HashMap that accepts null values, so get cannot tell a stored null from a missing
 * key.
 */
package event.sync

/** Values handed to a class that the object factory builds. */
class InitializationBundle {
    private val values = HashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]
}
