/*
 * Runs one shimmer step, and the argument order of the public constructors picks the mode:
 * (activity, view) animates the shimmer, while (view, activity) replaces it with the web view.
 */
package tech.alrara.webviewsdk.ui.activity

import android.view.View

class ShimmerRunnable private constructor(
    @JvmField val mode: Int,
    @JvmField val shimmerView: View,
    @JvmField val activity: AlraraCheckoutMainActivity
) : Runnable {

    // Hides the shimmer view and shows the web view
    constructor(shimmerView: View, activity: AlraraCheckoutMainActivity) : this(1, shimmerView, activity)

    // Animates the shimmer view
    constructor(activity: AlraraCheckoutMainActivity, shimmerView: View) : this(0, shimmerView, activity)

    override fun run() {
        when (mode) {
            0 -> activity.animateView(shimmerView)
            else -> {
                // GONE also frees the shimmer's layout space before the web view appears.
                shimmerView.visibility = View.GONE
                activity.showWebView()
            }
        }
    }
}
