// Stand-in for AndroidX WindowInsetsCompat (androidx.core is an AAR): the platform insets by type.
package androidx.core.view

import android.view.WindowInsets
import androidx.core.graphics.Insets

class WindowInsetsCompat(val insets: WindowInsets) {
    fun getInsets(typeMask: Int): Insets =
        insets.getInsets(typeMask).let { Insets(it.left, it.top, it.right, it.bottom) }

    object Type {
        @JvmStatic
        fun systemBars(): Int = WindowInsets.Type.systemBars()
    }
}
