// Stand-in for AndroidX ViewCompat (androidx.core is an AAR): the insets listener on the platform view.
package androidx.core.view

import android.view.View

fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat
}

object ViewCompat {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        view.setOnApplyWindowInsetsListener(listener?.let { l -> View.OnApplyWindowInsetsListener { v, i -> l.onApplyWindowInsets(v, WindowInsetsCompat(i)).insets } })
    }
}
