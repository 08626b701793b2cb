/*
 * Plays B2B payment steps against one B2bScreen kept between steps. A server step creates it, and
 * pay and sync steps use it; events are saved through the EventBatcher resolved from
 * ServiceLocator. Values given to a server step are registered in AppContextHolder. A sync step
 * closes the screen and prints the batches its server received and what the event store still
 * holds.
 */
package com.miremex

import android.app.Activity
import android.content.Intent
import com.valdano.intent.sdk.ui.b2bPg.B2bScreen
import event.sync.AppContextHolder
import event.sync.EventBatcher
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.ServiceLocator

/**
 * Launcher steps of the B2B screen and its event queue:
 * {"do": "b2b-server", "orders": {"<token>": <amount>}, "batch_size": n, "batching": true, "values": {...}}
 * starts the stand-in B2B API with the event queue's settings and the SDK's values (transactionId ...);
 * {"do": "b2b-events", "names": [...]} saves events into the queue;
 * {"do": "b2b-pay", "token", "payment": {...}, "app_result": {...}} starts B2bPgActivity as a merchant app
 * does, returns the launched UPI app's result and prints the result handed back;
 * {"do": "b2b-sync"} waits for the event sync to end and prints the batches the stand-in received.
 */
object B2bSteps {
    /**
     * Set by b2b-server; b2b-pay and b2b-sync throw on !! if no server step ran before them.
     */
    private var screen: B2bScreen? = null

    fun run(step: JSONObject) {
        println(">> $step")
        when (step.getString("do")) {
            "b2b-server" -> {
                val orders = step.getJSONObject("orders")
                // Each order token maps to its amount, read as a Long.
                screen = B2bScreen(orders.keys().asSequence().associateWith { orders.getLong(it) })
                // Batching defaults to on and the batch size to 6 when the step leaves them out.
                screen!!.eventConfig(step.optBoolean("batching", true), step.optInt("batch_size", 6))
                step.optJSONObject("values")?.let { v -> v.keys().forEach { AppContextHolder.register(it, v.get(it)) } }
            }
            "b2b-events" -> {
                // The application context is set before the batcher is resolved and used.
                AppContextHolder.appContext = RuntimeEnvironment.getApplication()
                val batcher = ServiceLocator.instance().resolve(EventBatcher::class.java) as EventBatcher
                val names = step.getJSONArray("names")
                for (i in 0 until names.length()) batcher.saveEvent(batcher.createEvent(names.getString(i)))
            }
            "b2b-pay" -> {
                val s = screen!!
                val activity = s.start(step.getString("token"), step.getJSONObject("payment").toString())
                // Waits until the activity finishes on its own or has started an app for result;
                // peek leaves that start queued for the next line.
                s.await { activity.isFinishing || shadowOf(activity).peekNextStartedActivityForResult() != null }
                // If nothing was started, the activity finished without launching an app, and only
                // its result is printed.
                shadowOf(activity).nextStartedActivityForResult?.let { launched ->
                    println("<< launched ${launched.intent.dataString}")
                    val data = Intent()
                    // Every app_result key becomes a string extra on the Intent handed back.
                    step.optJSONObject("app_result")?.let { r -> r.keys().forEach { data.putExtra(it, r.getString(it)) } }
                    shadowOf(activity).receiveResult(launched.intent, Activity.RESULT_OK, data)
                }
                s.await { activity.isFinishing }
                val extras = shadowOf(activity).resultIntent?.extras
                println("<< result ${shadowOf(activity).resultCode}: ${extras?.keySet()?.associateWith { extras.get(it) }}")
            }
            "b2b-sync" -> {
                val s = screen!!
                // Closed before reading, so the batches printed are those received by the time the
                // screen shut down.
                s.close()
                s.server.batches.forEachIndexed { i, batch ->
                    println("<< batch ${i + 1}: " + List(batch.length()) { batch.getJSONObject(it).toString() })
                }
                // The store's preference key is read as it stands; a null value prints as empty.
                val queue = RuntimeEnvironment.getApplication().getSharedPreferences("sdk_event_store", 0).getString("1bca992e", null)
                println("<< ${s.server.batches.size} batches, queue left: ${queue ?: "empty"}")
            }
        }
    }
}
