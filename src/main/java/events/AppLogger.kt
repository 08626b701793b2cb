/*
 * createBundle makes a Bundle with one string entry, null allowed. IntentConsumer and
 * ReceiverCallback are single-method interfaces that lambdas can implement.
 */
package events

import android.os.Bundle

/** Builds the parameters of an app event. */
object AppLogger {
    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}

/** Takes an intent a receiver got. */
fun interface IntentConsumer {
    fun onIntent(intent: android.content.Intent)
}

/** Told that a broadcast came. */
fun interface ReceiverCallback {
    fun onReceived()
}
