/*
 * Adjusts WebView browser-chrome callbacks according to an integer mode fixed at construction,
 * with no other state. In mode 3, console messages go to android.util.Log at a priority matching
 * their level, but only while Logger2's logger is enabled. Other modes leave console messages to
 * the platform default. Progress callbacks skip the superclass in mode 2, and alerts in mode 0
 * record the page URL before default handling.
 */
package app.payment.util

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import formatting.ConsoleMessageFormatter
import logging.TaggedLogger
import logs.Logger2

/**
 * [type] selects the behaviour: 0 logs JavaScript alerts, 2 ignores progress updates,
 * 3 forwards console messages to the log.
 */
class WebViewChromeClient(@JvmField val type: Int) : WebChromeClient() {
    /**
     * Only mode 2 drops progress updates; every other value, including unlisted ones such as 1,
     * reaches the default implementation.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (type != 2) {
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (type != 3) {
            return super.onConsoleMessage(consoleMessage)
        }
        // Each branch reads the enabled flag when the message arrives, so switching it takes
        // effect without a new client, and the tag and text are only built while it is on.
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.LOG -> {
                val logger = Logger2.logger
                if (logger.enabled) {
                    Log.i(
                        TaggedLogger.formatTag("WV_CONSOLE"),
                        ConsoleMessageFormatter.format(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                    )
                }
            }

            ConsoleMessage.MessageLevel.WARNING -> {
                val logger = Logger2.logger
                if (logger.enabled) {
                    Log.w(
                        TaggedLogger.formatTag("WV_CONSOLE"),
                        ConsoleMessageFormatter.format(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                    )
                }
            }

            ConsoleMessage.MessageLevel.ERROR -> {
                val logger = Logger2.logger
                if (logger.enabled) {
                    Log.e(
                        TaggedLogger.formatTag("WV_CONSOLE"),
                        ConsoleMessageFormatter.format(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                    )
                }
            }

            ConsoleMessage.MessageLevel.DEBUG -> {
                val logger = Logger2.logger
                if (logger.enabled) {
                    Log.d(
                        TaggedLogger.formatTag("WV_CONSOLE"),
                        ConsoleMessageFormatter.format(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                    )
                }
            }

            // TIP is written at info priority, the same as LOG, so the two cannot be told apart in
            // the log.
            ConsoleMessage.MessageLevel.TIP -> {
                val logger = Logger2.logger
                if (logger.enabled) {
                    Log.i(
                        TaggedLogger.formatTag("WV_CONSOLE"),
                        ConsoleMessageFormatter.format(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId())
                    )
                }
            }
        }
        // Returning false tells WebView the client did not consume the message, even after logging
        // it here.
        return false
    }


    override fun onJsAlert(view: WebView?, url: String?, message: String?,   result: JsResult?): Boolean {
        if (type == 0) {
            DebugLog.e("JavaScript Alert $url")
        }
        // Only the URL is logged, never the message text, and in every mode the superclass result
        // decides how the alert and its JsResult are handled.
        return super.onJsAlert(view, url, message, result)
    }
}
