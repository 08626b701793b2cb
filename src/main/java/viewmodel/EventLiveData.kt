/*
 * postValue may drop earlier events posted before the main thread runs; setValue must be called on
 * the main thread.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData

/** A LiveData of one-off events: post from any thread, dispatch on the main thread. */
class EventLiveData<T> : MutableLiveData<T>() {
    fun post(event: T) = postValue(event)

    fun dispatch(event: T) = setValue(event)
}
