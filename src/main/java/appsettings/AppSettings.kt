/*
 * Holds fetched settings per app id, along with callback and queue interfaces for delivering them.
 */
package appsettings

/** Settings fetched for an app id: whether the feature is on and the text it shows. */
class Settings(val enabled: Boolean, val content: String)

fun interface ResultCallback {
  fun onSuccess(settings: Settings)
}

/** Runs queued work nodes one after another. */
fun interface NodeQueue {
  fun complete(node: tasks.Node)
}

/** The settings known per app id. */
object SettingsStore {
  private val settings = HashMap<String, Settings>()

  /**
   * Reads under the map's own lock and returns null when appId has no entry.
   */
  @JvmStatic
  fun query(appId: String, forceRefresh: Boolean): Settings? = synchronized(settings) { settings[appId] }
}
