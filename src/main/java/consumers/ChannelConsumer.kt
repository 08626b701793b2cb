/*
 * Turns a Consumer into channel sends; trySend never suspends, so a full or closed channel loses
 * the value.
 */
package consumers

import java.util.function.Consumer
import kotlinx.coroutines.channels.ProducerScope

/** Sends every value it is given to the producer's channel. */
class ChannelConsumer(val producer: ProducerScope<Any?>, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        producer.trySend(value)
    }
}
