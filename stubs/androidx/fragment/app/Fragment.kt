// Stand-in for AndroidX Fragment (an AAR, not a plain jar): the shared-element callback a transition reads.
package androidx.fragment.app

import android.app.SharedElementCallback

open class Fragment {
    private var enterTransitionCallback: SharedElementCallback? = null

    fun setEnterSharedElementCallback(callback: SharedElementCallback?) {
        enterTransitionCallback = callback
    }

    fun getEnterTransitionCallback(): SharedElementCallback? = enterTransitionCallback
}
