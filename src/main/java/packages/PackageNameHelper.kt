package packages

import event.sync.AppContextHolder

/**
 * Reads servicePackage from AppContextHolder's values and falls back to a fixed package name when
 * it is null. A non-String value makes the cast throw.
 */
object PackageNameHelper {
    /** The package of the app whose service the SDK binds ("servicePackage"), by default the payment app's. */
    @JvmStatic
    fun resolvePackageName(objectFactory: AppContextHolder): String =
        AppContextHolder.getValue("servicePackage") as String? ?: "com.valdano.app"
}
