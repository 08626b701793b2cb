// Stand-in for WorkManager's Logger under its R8 name (WorkManager comes as an AAR): the shared logger of work scheduling; merged with Flutter's key character combiner.
package androidx.work;

import android.util.Log;

public class n_2 {
    private static final n_2 INSTANCE = new n_2();

    public static n_2 e() {
        return INSTANCE;
    }

    /** A pending dead (combining) key, 0 when none. */
    private int combining;

    /** The character a key's code point gives, combined with a pending dead key. */
    public Character b(int codePoint) {
        char complete = (char) codePoint;
        if ((codePoint & android.view.KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plain = codePoint & android.view.KeyCharacterMap.COMBINING_ACCENT_MASK;
            combining = combining != 0 ? android.view.KeyCharacterMap.getDeadChar(combining, plain) : plain;
        } else if (combining != 0) {
            int combined = android.view.KeyCharacterMap.getDeadChar(combining, codePoint);
            if (combined > 0) complete = (char) combined;
            combining = 0;
        }
        return complete;
    }

    public void c(String tag, String message) {
        Log.d(tag, message);
    }
}
