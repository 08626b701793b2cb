// Stand-in for AndroidX Fragment (an AAR, not a plain jar): a screen part with its view, arguments, host activity and lifecycle calls.
package androidx.fragment.app

import android.app.SharedElementCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class Fragment {
    private var enterTransitionCallback: SharedElementCallback? = null
    var arguments: Bundle? = null
    var activity: FragmentActivity? = null
        internal set
    var view: View? = null
        internal set
    private val viewLifecycle = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }
    val viewLifecycleOwner: LifecycleOwner get() = viewLifecycle

    /** Shown and in front: this stand-in takes a shown fragment's view no further than started. */
    val isResumed: Boolean get() = viewLifecycle.registry.currentState.isAtLeast(Lifecycle.State.STARTED)

    fun setEnterSharedElementCallback(callback: SharedElementCallback?) {
        enterTransitionCallback = callback
    }

    fun getEnterTransitionCallback(): SharedElementCallback? = enterTransitionCallback

    fun requireActivity(): FragmentActivity = activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView().")

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    open fun onSaveInstanceState(outState: Bundle) {}

    open fun onStop() {}

    open fun onDestroy() {}

    internal fun performCreateView(container: ViewGroup?) {
        // savedInstanceState is always null here; AndroidX passes the state saved before
        // recreation.
        onCreateView(LayoutInflater.from(activity), container, null)?.also {
            view = it
            container?.addView(it)
            viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            onViewCreated(it, null)
            viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }
    }

    /**
     * The view is kept and no onDestroyView runs, unlike AndroidX, which clears the view.
     */
    internal fun performDestroy() {
        viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        onStop()
        viewLifecycle.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        onDestroy()
    }
}
