// Stand-in for an R8-renamed AndroidX MutableLiveData (an AAR, not a plain jar): the value last posted.
package androidx.lifecycle;

public class C_2 {
    public volatile Object a;

    public void h(Object value) {
        a = value;
    }
}
