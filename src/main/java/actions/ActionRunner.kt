/*
 * Holds a target whose one method receives a string value.
 */
package actions

/** Hands a value to its target. */
class ActionRunner(val target: Target) {
  fun interface Target {
    fun handle(value: String)
  }
}
