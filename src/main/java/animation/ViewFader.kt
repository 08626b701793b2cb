/*
 * Each run sets alpha back to 1, then starts a FadeOutRunnable and passes itself along.
 */
package animation

import android.view.View
import tech.alrara.webviewsdk.ui.activity.FadeOutRunnable

/** One pulse of the fade loop: fades the view again while it is visible. */
class ViewFader(private val view: View) : Runnable {
    override fun run() {
        view.alpha = 1f
        FadeOutRunnable(view, this, 0).run()
    }
}
