/*
 * Logs an evaluated script's result at debug level and does nothing else.
 */
package web

import android.util.Log
import android.webkit.ValueCallback

/** Logs what an evaluated script gave back. */
class JsCallback : ValueCallback<String> {
  override fun onReceiveValue(value: String?) {
    Log.d("JsCallback", "script result: $value")
  }
}
