// Stand-in for AndroidX's R8-renamed LocalBroadcastManager (an AAR, not a plain jar): the receivers registered in the app.
package u1;

import android.content.BroadcastReceiver;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static b_2 instance;
    public final List<BroadcastReceiver> receivers = new ArrayList<>();

    public static synchronized b_2 a(Context context) {
        if (instance == null) instance = new b_2();
        return instance;
    }

    /** Unregisters a receiver. */
    public void d(BroadcastReceiver receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }
}
