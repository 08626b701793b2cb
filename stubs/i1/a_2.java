// Stand-in for AndroidX emoji2's R8-renamed EmojiEditableFactory (an AAR, not a plain jar): the shared factory, its lock and the watcher class.
package i1;

import android.text.Editable;

public class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class<?> c;
}
