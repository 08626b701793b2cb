/*
 * Mode 0 fades a visible view to 0.8 alpha over 1200 ms, then reruns this class in mode 1, which
 * posts the fader after 200 ms.
 */
package tech.alrara.webviewsdk.ui.activity

import android.view.View
import animation.ViewFader

class FadeOutRunnable(
    @JvmField val view: View,
    @JvmField val fader: ViewFader,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Fade the view, then schedule the fader again
                if (view.visibility == View.VISIBLE) {
                    view.animate().alpha(0.8f).setDuration(1200L).withEndAction(FadeOutRunnable(view, fader, 1)).start()
                }
            }
            else -> {
                // Both stages check visibility, so hiding the view ends the sequence.
                if (view.visibility == View.VISIBLE) {
                    view.postDelayed(fader, 200)
                }
            }
        }
    }
}
