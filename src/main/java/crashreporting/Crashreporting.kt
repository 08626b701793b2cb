/*
 * isCollectionEnabled answers from the default FirebaseCrashlytics instance's collection flag.
 * ResultMap is a plain HashMap from String to Any.
 */
package crashreporting

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The constants the Crashlytics plugin answers with. */
class ResultMap : HashMap<String, Any>()

class CrashlyticsPlugin {
  companion object {
    @JvmStatic
    fun isCollectionEnabled(plugin: CrashlyticsPlugin, app: FirebaseApp): Boolean =
      FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled()
  }
}
