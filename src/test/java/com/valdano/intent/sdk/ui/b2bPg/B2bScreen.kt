/*
 * Opens the B2B payment activity under Robolectric against a server that holds the given orders,
 * and sets event batching through remote-config preferences. Building the object starts the
 * server, points the b2b.api.base_url property at it and turns batching on. start() launches the
 * activity already resumed, await() pumps the main looper, and close() waits for any sync pass
 * before closing the server.
 */
package com.valdano.intent.sdk.ui.b2bPg

import android.content.Intent
import android.os.Looper
import event.sync.AppContextHolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.B2bApiServer

/** Starts the B2B screen as a merchant app does, against a stand-in API that knows [orders]. */
class B2bScreen(orders: Map<String, Long> = mapOf("ORDER-1" to 25000L)) : AutoCloseable {
    val server = B2bApiServer(orders).also { System.setProperty("b2b.api.base_url", it.url) }

    init {
        eventConfig(enabled = true)
    }

    /** Remote-config values of the event queue: batches of [batchSize] every 100 ms for 2 s. */
    fun eventConfig(enabled: Boolean, batchSize: Int = 2) {
        // commit() writes synchronously, so the values are stored before start() opens the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_remote_config", 0).edit()
            .putBoolean("event_batching_enabled", enabled).putInt("event_batching_batch_size_int", batchSize)
            .putLong("event_batching_delay_ms", 100).putLong("event_batching_timeout_ms", 2000).commit()
    }

    fun start(token: String, paymentModeJson: String, cached: String? = null): B2bPgActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), B2bPgActivity::class.java)
            .putExtra("data_factory", AppContextHolder())
            .putExtra("token", token).putExtra("mode", "PAY").putExtra("paymentModeJson", paymentModeJson)
            .putExtra("B2B_PG_Response", cached)
        return Robolectric.buildActivity(B2bPgActivity::class.java, intent).setup().get()
    }

    /** Lets the main looper run until [done] (10 s at most). */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        // Each pass idles the paused main looper, then sleeps 10 ms so other threads can move on;
        // a condition that is never met gives false after about 10 s.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return done()
    }

    override fun close() {
        await { !event.sync.EventBatcher.syncRunning }
        server.close()
    }
}
