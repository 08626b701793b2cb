// Stand-in for AndroidX LiveData (lifecycle-livedata-core is an AAR): a value whose observers get each change on the main thread.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper

abstract class LiveData<T> {
    private val observers = LinkedHashSet<Observer<in T>>()
    private var set = false
    private var data: T? = null

    open val value: T?
        get() = data

    /**
     * The owner is ignored here; AndroidX delivers only while it is started and removes the
     * observer on destroy.
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        @Suppress("UNCHECKED_CAST")
        if (set) observer.onChanged(data as T)
    }

    fun observeForever(observer: Observer<in T>) {
        observers.add(observer)
        @Suppress("UNCHECKED_CAST")
        if (set) observer.onChanged(data as T)
    }

    fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
    }

    protected open fun setValue(value: T) {
        set = true
        data = value
        observers.toList().forEach { it.onChanged(value) }
    }

    protected open fun postValue(value: T) {
        Handler(Looper.getMainLooper()).post { setValue(value) }
    }
}
