// Stand-in for AndroidX ViewModelProvider (lifecycle-viewmodel is an AAR): gets or makes an owner's view model of a class.
package androidx.lifecycle

open class ViewModelProvider(private val owner: ViewModelStoreOwner, private val factory: Factory) {
    constructor(owner: ViewModelStoreOwner) : this(owner, object : Factory {})

    interface Factory {
        fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
    }

    operator fun <T : ViewModel> get(modelClass: Class<T>): T {
        // A class without a canonical name gives a key ending in null here; AndroidX throws
        // instead.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.canonicalName
        owner.viewModelStore[key]?.let { if (modelClass.isInstance(it)) return modelClass.cast(it) }
        return factory.create(modelClass).also { owner.viewModelStore.put(key, it) }
    }
}
