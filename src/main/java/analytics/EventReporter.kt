/*
 * Sends the status and its data to the info log as one line.
 */
package analytics

import logging.Logger

object EventReporter {
    /** Logs an app-intent launch outcome. */
    @JvmStatic
    fun report(status: String, data: String?) = Logger.i("EventReporter", "$status: $data")
}
