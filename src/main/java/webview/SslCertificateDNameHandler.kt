/*
 * Takes the name from the first element of the message list and replies with a one-element list; a
 * message that is not a list throws.
 */
package webview

import io.flutter.plugin.common.BasicMessageChannel

/** Answers one SSL certificate name channel: the part picked by index, of the name in the message. */
class SslCertificateDNameHandler(private val api: SslCertificateDNameApi, private val part: Int) :
    BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        reply.reply(listOf(api.namePart((message as List<*>)[0], part)))
    }
}
