// Stand-in for WorkManager's Logger under its R8 name (WorkManager comes as an AAR): the shared logger of work scheduling.
package androidx.work;

import android.util.Log;

public class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public static n_2 e() {
        return INSTANCE;
    }

    public void c(String tag, String message) {
        Log.d(tag, message);
    }
}
