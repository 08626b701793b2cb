// Stand-in for AndroidX OnBackPressedDispatcher (androidx.activity is an AAR): gives back presses to the last enabled callback.
package androidx.activity

import androidx.lifecycle.LifecycleOwner

class OnBackPressedDispatcher(private val fallback: Runnable) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    /**
     * The owner is ignored here; AndroidX drops the callback when it is destroyed.
     */
    fun addCallback(owner: LifecycleOwner, callback: OnBackPressedCallback) {
        callbacks.add(callback)
    }

    fun onBackPressed() {
        callbacks.lastOrNull { it.isEnabled }?.handleOnBackPressed() ?: fallback.run()
    }
}
