/*
 * Shares one FileObserver per directory path among file callbacks, guarded by one common lock.
 * Each callback signals its producer only when its own file's name is reported.
 */
package storage

import android.os.FileObserver
import java.io.File
import kotlinx.coroutines.channels.ProducerScope

/** One observer per directory, shared by every file in it (datastore's file watch). */
@Suppress("DEPRECATION")
class SharedFileObserver(path: String) : FileObserver(path) {
    val listeners = ArrayList<FileChangeCallback>()

    override fun onEvent(event: Int, path: String?) {
        // Iterates over a copy, so a callback may remove itself while events are being delivered.
        listeners.toList().forEach { it.onChange(path) }
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val observers = HashMap<String, SharedFileObserver>()
    }
}

/** Tells the producer when the watched file changes. */
class FileChangeCallback(val kind: Int, val file: File, val producer: ProducerScope<Unit>) {
    fun onChange(path: String?) {
        // FileObserver reports names relative to the watched directory, so only the bare file name
        // matches. trySend never suspends.
        if (path == file.name) producer.trySend(Unit)
    }
}

/** Removes the callback from its directory's observer, stopping it when the last one leaves. */
class ObserverHandle(val path: String, val callback: FileChangeCallback) {
    fun dispose() {
        synchronized(SharedFileObserver.lock) {
            val observer = SharedFileObserver.observers[path] ?: return
            observer.listeners.remove(callback)
            // When the last listener leaves, the observer stops and is dropped from the map, so
            // the next watcher of this path creates a fresh one.
            if (observer.listeners.isEmpty()) {
                observer.stopWatching()
                SharedFileObserver.observers.remove(path)
            }
        }
    }
}
