// Stand-in for AndroidX MutableLiveData (lifecycle-livedata-core is an AAR): a LiveData anyone may set.
package androidx.lifecycle

open class MutableLiveData<T> : LiveData<T>() {
    public override fun setValue(value: T) = super.setValue(value)

    public override fun postValue(value: T) = super.postValue(value)
}
