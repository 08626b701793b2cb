/*
 * invoke casts target to ObserverHandle; a null or other target makes the cast throw.
 */
package disposables

import storage.ObserverHandle

/** Releases what a flow registered when it is closed. */
class DisposeAction(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() = (target as ObserverHandle).dispose()
}
