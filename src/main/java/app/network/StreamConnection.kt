/*
 * The returned exception may differ from e; null means there is nothing to throw.
 */
package app.network

import java.io.IOException

/** The exchange a stream belongs to: told when its body is done, it returns the failure to throw, if any. */
interface StreamConnection {
    fun complete(bytes: Long, responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException?
}
