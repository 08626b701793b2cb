/*
 * A fun interface, so a lambda can serve as the handler.
 */
package configupdates

import com.google.firebase.remoteconfig.ConfigUpdate

/** Receives each Remote Config update. */
fun interface ConfigUpdateHandler {
  fun onUpdate(update: ConfigUpdate)
}
