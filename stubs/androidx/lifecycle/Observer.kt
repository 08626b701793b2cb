// Stand-in for AndroidX Observer (lifecycle-livedata-core is an AAR): takes a LiveData's new values.
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}
