// Temporary stand-in for the B2B event queue (issue 7 brings the real src/main/java one into the build; delete this then): the members CoroutineWorker and w_2 use.
package event.sync

import model.AnalyticsEvent

class EventBatcher {
    companion object Constants {
        var syncRunning = false
    }

    val saved = ArrayList<AnalyticsEvent>()

    fun createEvent(eventName: String): AnalyticsEvent = AnalyticsEvent().also { it.put(eventName, "eventName") }

    fun saveEvent(event: AnalyticsEvent) {
        saved.add(event)
    }
}
