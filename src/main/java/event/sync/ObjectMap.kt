/*
 * Named values in a ConcurrentHashMap that AppContextHolder hands out as one shared instance.
 */
package event.sync

import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy

/** The process-wide map of named objects that AppContextHolder looks names up in. */
class ObjectMap : ObjectFactoryInitializationStrategy {
    private val values = java.util.concurrent.ConcurrentHashMap<String, Any>()

    override fun isEnabled(): Boolean = true

    override fun initialize(objectFactory: AppContextHolder, initBundle: InitializationBundle) {}

    fun put(key: String, value: Any?) {
        // ConcurrentHashMap rejects null values, so a null removes the key; get then returns null,
        // as it does for an unknown name.
        if (value == null) values.remove(key) else values[key] = value
    }

    fun get(key: String): Any? = values[key]

    fun names(): Set<String> = values.keys
}
