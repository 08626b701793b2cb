// Stand-in for AndroidX ViewModel (lifecycle-viewmodel is an AAR, not a plain jar): a screen-scoped holder, cleared with its store.
package androidx.lifecycle

abstract class ViewModel {
    protected open fun onCleared() {}

    internal fun clear() = onCleared()
}
