/*
 * Checks the SDK's event queue from end to end. Events are saved through the batcher that the
 * service locator holds, the B2B screen is opened with a cached result, and the screen's server
 * records each batch it receives. The first test follows saved events into ordered batches of the
 * configured size. The second turns batching off and expects nothing stored or sent.
 */
package event.sync

import com.valdano.intent.sdk.ui.b2bPg.B2bScreen
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.ServiceLocator

@RunWith(RobolectricTestRunner::class)
class EventQueueTest {
    private val screen = B2bScreen()
    private val result = JSONObject().put("success", true).put("data", JSONObject().put("state", "COMPLETED")).toString()

    @After
    fun tearDown() = screen.close()

    private fun batcher(): EventBatcher {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication()
        return ServiceLocator.instance().resolve(EventBatcher::class.java) as EventBatcher
    }

    private fun queue() = RuntimeEnvironment.getApplication().getSharedPreferences("sdk_event_store", 0).getString("1bca992e", null)

    @Test
    fun savedEventsArriveInBatchesOfTheConfiguredSizeInOrder() {
        screen.eventConfig(enabled = true, batchSize = 2)
        AppContextHolder.register("transactionId", "TX-9")
        AppContextHolder.sessionId = "ab-cd"
        val batcher = batcher()
        // Four events, E1 to E4, with k set to v1 to v4, are stored before the screen starts.
        for (i in 1..4) batcher.saveEvent(batcher.createEvent("E$i").apply { put("k", "v$i") })

        val activity = screen.start("ORDER-1", """{"type":"UPI_INTENT"}""", cached = result)

        // Five events are the four saved ones plus the screen's merchant-result event. With batch
        // size 2 that takes at least three batches, such as 2, 2 and 1.
        assertTrue(screen.await { activity.isFinishing && screen.server.batches.sumOf { it.length() } == 5 })
        assertTrue(screen.server.batches.all { it.length() <= 2 })
        // The screen's own event may be saved while a sync pass runs: the queue then puts it
        // before the events that pass writes back, so only the saved events' own order is fixed.
        val events = screen.server.batches.flatMap { b -> List(b.length()) { b.getJSONObject(it) } }
        val saved = events.filter { it.getString("eventName").startsWith("E") }
        assertEquals(listOf("E1", "E2", "E3", "E4"), saved.map { it.getString("eventName") })
        assertEquals("-1", events.single { it.getString("eventName") == "B2B_PG_MERCHANT_RESULT_SENT" }.getString("resultCode"))
        assertEquals("v1", saved[0].getString("k"))
        // The session id is set as ab-cd, but every event, the screen's own included, must carry
        // abcd, and each eventData must carry the registered transaction id.
        assertTrue(events.all { it.getJSONObject("eventData").getString("transactionId") == "TX-9" && it.getString("sessionId") == "abcd" })
        // The saved events' counters must already be ascending in the order the events were sent.
        assertEquals(saved.map { it.getLong("sdkEventCounter") }.sorted(), saved.map { it.getLong("sdkEventCounter") })
        // Once the events are sent, nothing may be left under the store's key.
        assertTrue(queue().isNullOrEmpty())
    }

    @Test
    fun batchingDisabledSavesAndSendsNothingAndLetsALaterSyncRun() {
        screen.eventConfig(enabled = false)
        val batcher = batcher()
        batcher.saveEvent(batcher.createEvent("E1"))
        // runBlocking returns only when syncEvents does, so the flag is checked after the pass has
        // ended.
        runBlocking { batcher.syncEvents() }

        assertFalse(EventBatcher.syncRunning)
        assertTrue(queue().isNullOrEmpty())
        val activity = screen.start("ORDER-1", """{"type":"UPI_INTENT"}""", cached = result)
        assertTrue(screen.await { activity.isFinishing })
        // 300 ms is three times the configured 100 ms delay, which leaves room for any batch to
        // arrive before the check that none did.
        Thread.sleep(300)
        assertTrue(screen.server.batches.isEmpty())
    }
}
