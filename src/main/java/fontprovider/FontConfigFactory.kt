/*
 * create returns null for every context here.
 */
package fontprovider

import android.content.Context

/** Finds the font provider config of the device, null without one. */
object FontConfigFactory {
  class Config(val loader: Any)

  @JvmStatic
  fun create(context: Context): Config? = null
}
