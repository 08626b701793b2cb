/*
 * A fun interface, so a lambda taking an Event and Unit implements it.
 */
package coroutines

/** A suspended call that is resumed on a dispatcher. */
fun interface EventSink {
  fun deliver(dispatcher: dispatch.Event, value: Unit)
}
