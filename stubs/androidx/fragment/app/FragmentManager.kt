// Stand-in for AndroidX FragmentManager and FragmentTransaction (androidx.fragment is an AAR): puts a fragment's view into a container.
package androidx.fragment.app

import android.view.ViewGroup

class FragmentManager(private val host: FragmentActivity) {
    val fragments = ArrayList<Fragment>()

    fun beginTransaction() = FragmentTransaction()

    inner class FragmentTransaction {
        private val adds = ArrayList<Pair<Int, Fragment>>()

        fun replace(containerViewId: Int, fragment: Fragment) = apply { adds.add(containerViewId to fragment) }

        // Runs at once here; AndroidX schedules the commit to run later on the main thread.
        fun commit(): Int {
            for ((id, fragment) in adds) {
                val container = host.findViewById<ViewGroup>(id)
                fragments.filter { it.view?.parent == container }.forEach {
                    it.performDestroy()
                    container.removeView(it.view)
                    fragments.remove(it)
                }
                fragment.activity = host
                fragments.add(fragment)
                fragment.performCreateView(container)
            }
            return 0
        }
    }
}
