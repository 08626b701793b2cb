/*
 * Checks a permission against the context held by AppContextHolder; anything other than
 * PERMISSION_GRANTED returns false.
 */
package bridge

import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import event.sync.AppContextHolder

/** The page's "SMSManager" and "PermissionManager": whether the app holds a permission. */
class SmsPermissionHandler {
    @JavascriptInterface
    fun isPermissionGranted(permission: String): Boolean =
        AppContextHolder.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
