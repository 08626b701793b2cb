// Stand-in for AndroidX WindowCompat and WindowInsetsControllerCompat (androidx.core is an AAR): edge-to-edge and bar icon colours.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

object WindowCompat {
    /**
     * Calls the API 30 method directly; AndroidX falls back to system UI flags on older versions.
     */
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) = window.setDecorFitsSystemWindows(decorFitsSystemWindows)
}

class WindowInsetsControllerCompat(window: Window, view: View) {
    private val controller: WindowInsetsController? = window.insetsController

    var isAppearanceLightStatusBars: Boolean
        get() = appearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        set(value) = setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, value)

    var isAppearanceLightNavigationBars: Boolean
        get() = appearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
        set(value) = setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, value)

    private fun appearance(flag: Int) = ((controller?.systemBarsAppearance ?: 0) and flag) != 0

    private fun setAppearance(flag: Int, on: Boolean) {
        controller?.setSystemBarsAppearance(if (on) flag else 0, flag)
    }
}
