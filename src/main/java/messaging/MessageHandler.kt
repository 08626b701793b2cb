/*
 * A single-method callback. The reply is nullable, so handlers must accept null.
 */
package messaging

/** Takes the reply to a message sent on a channel. */
interface MessageHandler {
    fun onMessage(reply: Any?)
}
