// Stand-in for AndroidX ViewModelStoreOwner (lifecycle-viewmodel is an AAR): a scope that keeps view models.
package androidx.lifecycle

interface ViewModelStoreOwner {
    val viewModelStore: ViewModelStore
}
