/*
 * Each read of data builds a new JSON object from the SDK level, the app package and
 * AppContextHolder.sessionId. A null sessionId leaves that key out, because JSONObject.put with
 * null removes it.
 */
package context

import android.os.Build
import event.sync.AppContextHolder
import org.json.JSONObject

class SdkContextImpl : SdkContext {
    override val data: JSONObject
        get() = JSONObject()
            .put("os", "ANDROID")
            .put("osVersion", Build.VERSION.SDK_INT)
            .put("appId", AppContextHolder.context.packageName)
            .put("sessionId", AppContextHolder.sessionId)
}
