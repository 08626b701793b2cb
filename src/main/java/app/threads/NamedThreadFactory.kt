/*
 * Creates threads that all share the one given name and the configured daemon flag.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val t = Thread(r, name)
        t.isDaemon = daemon
        return t
    }

}
