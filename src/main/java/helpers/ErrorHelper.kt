/*
 * Logs the code, message and details at error level under the tag ErrorHelper.
 */
package helpers

import android.util.Log

/** Reports a failed host call. */
object ErrorHelper {
  @JvmStatic
  fun failure(code: String, message: String, details: Any?) = Log.e("ErrorHelper", "$code: $message $details")
}
