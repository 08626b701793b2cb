package events

import android.os.Bundle

/** Builds the parameters of an app event. */
object AppLogger {
    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
