/*
 * Keeps a queue of serialized analytics events in one preference value, joined by the "@%#"
 * delimiter, and sends them in batches. saveEvent first enriches an event with context values and
 * a counter. It then appends the event's JSON to the queue when both batching flags allow it.
 * syncEvents loops while a shared flag holder stays true, and on each pass with a network it calls
 * sendBatch, which takes the first batchSize events, writes the leftover events back and passes
 * the batch to EventUploader. A companion flag keeps a second syncEvents call from starting
 * another loop, and initialize must run first because most methods read the lateinit
 * objectFactory.
 */
package event.sync

import sdk.SdkInstance
import com.google.common.util.concurrent.w_2
import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy
import kotlinx.coroutines.delay
import model.AnalyticsEvent
import model.JsonFields
import model.RemoteConfig
import upload.EventUploader
import logging.Logger2
import org.json.JSONObject
import prefs.PreferenceStore
import android.content.Context
import android.net.ConnectivityManager
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * Syncs analytics events to the server in batches while a flag stays set. A task scheduled on a single threaded
 * executor after the configured batching timeout turns the flag off to stop the sync.
 *
 *
 * Each [AnalyticsEvent] is appended to a preference value, separated by a delimiter, and read from there
 * to be sent to the server in batches.
 */
class EventBatcher : ObjectFactoryInitializationStrategy {
    /**
     * Set by initialize. Until then, any method that reads it throws
     * UninitializedPropertyAccessException, which saveEvent catches and logs.
     */
    lateinit var objectFactory: AppContextHolder
    companion object Constants {
        /**
         * Companion state is shared by every instance. It starts at 0, and each enrichEvent call
         * takes the current value and increments it, so enriched events get 0, 1, 2 and so on
         * within the process.
         */
        val eventCounter =
            AtomicLong()

        /**
         * Checked and set without locking. It is cleared on the early return and in the finally
         * block so that a later syncEvents call can start a new loop.
         */
        var syncRunning = false
    }
    /**
     * Returns true in every case without reading remote config; the batching flags are read later
     * by syncEvents and isBatchingEnabled.
     */
    override fun isEnabled(): Boolean {
        return true
    }


    override fun initialize(objectFactory: AppContextHolder, initBundle: InitializationBundle) {
        this.objectFactory = objectFactory

    }
    suspend fun syncEvents() {
            // A call made while a loop runs returns at once instead of waiting, so overlapping
            // triggers never start a second loop.
            if(syncRunning){
                Logger2.debug("EventIng", "event job is already running, ignoring", null)
                return
            }
            syncRunning = true
            val prefStore = objectFactory.get(PreferenceStore::class.java)
            val executorService = Executors.newSingleThreadScheduledExecutor()
            val remoteConfig =
                objectFactory.get(RemoteConfig::class.java)
            // Batching settings come from the remote config's preference store and default to
            // enabled. When batching is off, the method stops before any task is scheduled, so the
            // executor is shut down here and the guard is released.
            if (!remoteConfig.preferenceStore.sharedPreferences().getBoolean("event_batching_enabled", true)){
                Logger2.debug("EventIng", "event batching not enabled", null)
                executorService.shutdown()
                syncRunning = false
                return
            }
            // Defaults are 15000 ms between passes, a 600000 ms (10-minute) window and 6 events
            // per batch. With these, the window holds about 600000 / 15000 = 40 waits, and fewer
            // when uploads take time.
            val delayMillis = remoteConfig.preferenceStore.sharedPreferences().getLong("event_batching_delay_ms", 15000)
            val listenerTimeout = remoteConfig.preferenceStore.sharedPreferences().getLong(
                "event_batching_timeout_ms",
                TimeUnit.MINUTES.toMillis(10)
            )
            val batchSize = remoteConfig.preferenceStore.sharedPreferences().getInt("event_batching_batch_size_int", 6)

            // The mutable holder lets the scheduled task reach the same flag the loop reads;
            // nothing in the loop itself sets it to false.
            val timeoutFlag = Ref.BooleanRef()
            timeoutFlag.element = true
            executorService.schedule(
                w_2(8, timeoutFlag, executorService),
                listenerTimeout,
                TimeUnit.MILLISECONDS
            )
            try {
                while (timeoutFlag.element) {
                    // Connectivity is checked again on every pass, so a missing network only skips
                    // that pass and leaves the queue untouched.
                    val cm = AppContextHolder.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo

                    val isConnected = (activeNetwork != null
                            && activeNetwork.isConnectedOrConnecting)
                    if (isConnected) {
                        Logger2.debug("EventIng", "submitting event batch", null)
                        sendBatch(prefStore, batchSize)
                    } else {
                        Logger2.debug(
                            "EventIng",
                            "network not available for event ingestion",
                            null
                        )
                    }

                    // The wait follows both branches, so the loop pauses delayMillis whether or
                    // not a batch was sent.
                    delay(delayMillis)
                }
            } catch (e: Exception){
                Logger2.debug(
                    "EventIng", "caught error in event ingestion",
                    e
                )
            } finally {
                Logger2.debug(
                    "EventIng", "event sync can now happen again", null
                )
                // Runs on normal exit, on error and on cancellation alike, so the guard does not
                // stay set after the loop ends.
                syncRunning = false
            }
    }

    suspend fun sendBatch(prefStore: PreferenceStore, batchSize: Int) {
        // The queue is read once here; a null or blank value means nothing is cleared or uploaded.
        val prefValue = prefStore.sharedPreferences().getString(
            "1bca992e", null
        )
        if (null == prefValue || prefValue.isBlank()) {
            Logger2.debug("EventIng", "no event to sync", null)
        }
        else {
            // This empties the whole preference store before anything is written back, so events
            // saved by saveEvent in the meantime are read back below and the leftover events are
            // appended after them.
            prefStore.sharedPreferences().edit().clear().commit()
            val arr =
                prefValue.split("@%#")

            // With 8 queued events and a batch size of 6 this is 6, and with 4 events it is 4.
            // Each slot is then filled by one of the branches below.
            val batchSizeToSend = Math.min(batchSize, arr.size)
            // counts the events written back into the queue, or fills the batch when it is smaller
            var keepIndex = 0
            val eventBatch = Array(batchSizeToSend) { "" }
            if (arr.isNotEmpty()) {
                if (arr.size >= batchSize) {
                    for (i in 0 until batchSize) {
                        eventBatch[i] = arr[i]
                    }

                    val eventToKeepBuilder = StringBuilder()
                    // The upper bound stops one short so that the last leftover event is added after
                    // the loop without a trailing delimiter. For example, 8 events with a batch size of
                    // 6 give "e6@%#e7" and keepIndex 2.
                    for (i in batchSize until (arr.size - 1)) {
                        eventToKeepBuilder.append(arr[i]).append("@%#")
                        keepIndex++
                    }

                    if (arr.size > batchSize) {
                        eventToKeepBuilder.append(arr[arr.size - 1])
                        keepIndex++
                    }
                    Logger2.info(
                        "EventIng",
                        "total events = "
                        + arr.size + ", batch made of size = "
                        + batchSizeToSend + ", events getting saved back into pref = "
                        + keepIndex
                    )

                    // When the queue held exactly batchSize events, nothing is left over, so the
                    // value stays cleared apart from events saved after the clear.
                    if (eventToKeepBuilder.isNotEmpty()) {
                        val eventToKeep = eventToKeepBuilder.toString()
                        val existingSyncQueuePref =
                            prefStore.sharedPreferences().getString(
                                "1bca992e", null
                            )
                        prefStore.save(
                            "1bca992e",
                            if (existingSyncQueuePref != null) existingSyncQueuePref + "@%#" + eventToKeep else eventToKeep
                        )
                    }
                } else {
                    Logger2.debug(
                        "EventIng",
                        "submitting smaller batch" + " of size " + arr.size,
                        null
                    )
                    // Here arr.size is below batchSize and the array was sized to arr.size, so
                    // every event fits and none is written back. For example, 4 events with a
                    // batch size of 6 give a batch of 4.
                    for (currEvent in arr) {
                        eventBatch[keepIndex] = currEvent
                        keepIndex++
                    }
                }
            }
            // The token is looked up on each upload. An absent value is passed on as an empty
            // string, and the upload still runs.
            val sdkToken =
                AppContextHolder.getValue("KEY_PRIMER_TOKEN") as String?
            EventUploader.upload(
                objectFactory,
                sdkToken ?: "", eventBatch
            )
        }
    }

    /**
     * The instance comes from objectFactory and only eventName is set here; the context fields are
     * added by enrichEvent when saveEvent runs.
     */
    fun createEvent(eventName: String): AnalyticsEvent {
        val event =
            objectFactory.get(AnalyticsEvent::class.java)
        event.put("eventName", eventName)
        return event
    }

    fun enrichEvent(event: AnalyticsEvent) {
        // Each of the four context values is copied into eventData only when present, so missing
        // ones are left out rather than written as null. When a value is present, the cast needs
        // eventData to be a JSONObject; otherwise it throws, and saveEvent catches this without
        // queuing the event.
        var inputValue = AppContextHolder.getValue(
            "transactionId"
        )
        if (inputValue != null) JsonFields.putField(
            event.field("eventData") as JSONObject,
            event.properties,
            "transactionId",
            inputValue
        )

        inputValue = AppContextHolder.getValue(
            "merchantOrderId"
        )
        if (inputValue != null) JsonFields.putField(
            event.field("eventData") as JSONObject,
            event.properties,
            "merchantOrderId",
            inputValue
        )

        inputValue = AppContextHolder.getValue(
            "merchantUserId"
        )
        if (inputValue != null) JsonFields.putField(
            event.field("eventData") as JSONObject,
            event.properties,
            "merchantUserId",
            inputValue
        )

        inputValue = AppContextHolder.getValue("flowId")
        if (inputValue != null) JsonFields.putField(
            event.field("eventData") as JSONObject,
            event.properties,
            "flowId",
            inputValue
        )
        // Dashes are stripped from the session id, so "ab-cd" becomes "abcd", and a missing id is
        // stored as an empty string.
        event.putValue(
            AppContextHolder.sessionId?.replace("-", "")?: "",
            "sessionId"
        )
        // getAndIncrement returns the value before the increment, so the first enriched event gets
        // 0.
        event.putValue(eventCounter.getAndIncrement(), "sdkEventCounter")
    }

    fun saveEvent(event: AnalyticsEvent) {
        try {
            // The preference store comes from the SDK's global factory, while isBatchingEnabled
            // reads the field set by initialize, so both must be ready for an event to be queued.
            val objectFactory =
                  SdkInstance.getObjectFactory()

            // When either flag is off, the event is dropped unenriched and the counter does not
            // advance.
            if (isBatchingEnabled()) {
                enrichEvent(event)
                val jsonString = event.toJsonString()
                Logger2.debug("EventIng", "new event to save= " +jsonString, null)
                val prefStore =
                    objectFactory.get(
                        PreferenceStore::class.java
                    )

                val existingSyncQueuePref =
                    prefStore.sharedPreferences().getString(
                        "1bca992e",
                        null
                    )
                // Appending keeps the oldest events at the front, which is where sendBatch takes
                // its batch from.
                prefStore.save(
                    "1bca992e",
                    if (existingSyncQueuePref != null) existingSyncQueuePref + "@%#" + jsonString else jsonString
                )
            }
        } catch (e: Exception) {
            // Errors while enriching or saving are logged and swallowed, so callers never get an
            // exception from this method.
            Logger2.debug(
                "EventIng", "exception while saving event",
                e
            )
        }
    }

    fun isBatchingEnabled(): Boolean {
        val remoteConfig =
            objectFactory.get(RemoteConfig::class.java)
        // Both flags default to true, so batching stays on unless remote config sets either key to
        // false.
        return remoteConfig != null && remoteConfig.preferenceStore.sharedPreferences().getBoolean(
                "event_batching_enabled", true
            ) && remoteConfig.preferenceStore.sharedPreferences().getBoolean(
            "event_batching_event_ingestion_enabled", true
        )
    }

    /**
     * Counts events and compares the count with the remote limit, which defaults to 100. For
     * "a@%#b@%#c" the search finds two delimiters, each time resuming 3 characters past the match,
     * which gives 3 events and a result of false. A null or blank queue counts as 0.
     */
    fun isOverLocalLimit(eventQueue: String?): Boolean {
        val localEventSizeLimit =
            objectFactory.get(RemoteConfig::class.java)
                .preferenceStore.sharedPreferences().getLong("event_local_event_size_limit", 100)

        // the queue holds one event more than it has delimiters
        var currentEventSize = 0
        if (eventQueue != null && eventQueue.isNotBlank()) {
            var startIndex = 0
            do {
                startIndex = eventQueue.indexOf("@%#", startIndex)
                if (startIndex != -1) {
                    startIndex += 3
                    currentEventSize++
                }
            } while (startIndex != -1)

            currentEventSize++
        }
        return currentEventSize > localEventSizeLimit
    }
}
