// Stand-in for R8-renamed AndroidX fragment transition classes (renamed, so in no jar): an operation's fragment, a transition's pop flag and shared elements, an animation's completion, the transition helper.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

/** A special-effects operation on a fragment. */
class E0_2(@JvmField val c: Fragment)

/** A transition effect: whether the container is popped, and its shared elements. */
class o_2(@JvmField val o: Boolean, @JvmField val n: Any?) {
    /** Its special-effects controller. */
    @JvmField val f = Effects()

    class Effects {
        /** Starts the transition on the container. */
        fun e(container: android.view.ViewGroup, transition: Any?) =
            android.transition.TransitionManager.beginDelayedTransition(container, transition as android.transition.Transition?)
    }
}

/** An animation's info; its effect tells its controller when it ends. */
class e_2(@JvmField val c: Effect) {
    class Effect(@JvmField val a: Completion)

    fun interface Completion {
        fun c(info: e_2)
    }
}

/** The transition helper. */
open class x0

object s0 {
    @JvmField val a: x0 = z0_2()
}

class z0_2 : x0() {
    companion object {
        /** The view's bounds on screen. */
        @JvmStatic
        fun j(rect: Rect, view: View) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
