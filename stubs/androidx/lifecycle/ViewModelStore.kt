// Stand-in for AndroidX ViewModelStore (lifecycle-viewmodel is an AAR): the view models of one owner, by key.
package androidx.lifecycle

open class ViewModelStore {
    private val map = HashMap<String, ViewModel>()

    fun put(key: String, viewModel: ViewModel) {
        map.put(key, viewModel)?.clear()
    }

    operator fun get(key: String): ViewModel? = map[key]

    fun clear() {
        map.values.forEach { it.clear() }
        map.clear()
    }
}
