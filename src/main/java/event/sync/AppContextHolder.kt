/*
 * All state lives in the companion: a class-to-instance cache and one ObjectMap of named values.
 * Because of that, every AppContextHolder sees the same data, including one rebuilt from a parcel.
 * get builds a class through its no-argument constructor and runs strategy initialization. The
 * parcel form carries only the String and Boolean entries, and reading it registers them back into
 * the shared map.
 */
package event.sync

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy

/**
 * The SDK's object factory: builds the classes it is asked for (one shared instance for those whose
 * strategy is enabled) and holds the process-wide named values. It travels as the Parcelable
 * "data_factory" extra; the parcel carries the named string and boolean values.
 */
class AppContextHolder() : Parcelable {

    fun <T> get(c: Class<T>): T = get(c, InitializationBundle())

    fun <T> getInstance(c: Class<T>): T = get(c)

    fun <T> get(c: Class<T>, bundle: InitializationBundle): T {
        // A request for ObjectMap gets the one static map; it is never built or cached through the
        // path below.
        if (c == ObjectMap::class.java) return c.cast(objects)
        synchronized(shared) {
            shared[c]?.let { return c.cast(it) }
            val instance = c.getDeclaredConstructor().newInstance()
            // The instance is cached before initialize, so a nested get for the same class during
            // initialize on this thread returns it; the lock is reentrant. Classes that are not
            // strategies are built new on every call and never initialized.
            if (instance is ObjectFactoryInitializationStrategy) {
                if (instance.isEnabled()) shared[c] = instance
                instance.initialize(this, bundle)
            }
            return instance
        }
    }

    /** A response of the given status whose message is its JSON. */
    fun create(status: String): Response = Response(status)

    class Response(val status: String) {
        val message: String
            get() = org.json.JSONObject().put("status", status).toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: {a="x", b=true, c=5} writes 2, then a, "x", b, true; c is skipped, so the count
        // matches the pairs written.
        val names = objects.names().filter { objects.get(it) is String || objects.get(it) is Boolean }
        dest.writeInt(names.size)
        for (name in names) {
            dest.writeString(name)
            dest.writeValue(objects.get(name))
        }
    }

    companion object {
        private val shared = HashMap<Class<*>, Any>()
        private val objects = ObjectMap()

        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var appContext: Context

        /**
         * Throws if it is read before appContext is assigned.
         */
        @JvmStatic
        val context: Context
            get() = appContext

        @JvmStatic
        var sessionId: String? = null

        @JvmStatic
        fun get(key: String): Any? = objects.get(key)

        @JvmStatic
        fun getValue(key: String): Any? = objects.get(key)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> lookup(key: String): T? = objects.get(key) as T?

        @JvmStatic
        fun register(key: String, value: Any?) = objects.put(key, value)

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppContextHolder> {
            override fun createFromParcel(source: Parcel): AppContextHolder {
                // Each pair goes into the shared map, where a null value removes the name.
                repeat(source.readInt()) {
                    val name = source.readString()!!
                    register(name, source.readValue(AppContextHolder::class.java.classLoader))
                }
                return AppContextHolder()
            }

            override fun newArray(size: Int): Array<AppContextHolder?> = arrayOfNulls(size)
        }
    }
}
