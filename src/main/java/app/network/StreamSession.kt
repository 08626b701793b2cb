/*
 * Pairs a source and sink with a connection; closing completes that connection with -1, true, true
 * and null.
 */
package app.network

import app.io.ByteSink
import app.io.ByteSource
import java.io.Closeable

class StreamSession(
    val source: ByteSource,
    val sink: ByteSink,
    val connection: StreamConnection
) : Closeable {

    override fun close() {
        connection.complete(-1L, true, true, null)
    }
}
