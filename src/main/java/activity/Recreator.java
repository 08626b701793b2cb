/*
 * Resolves ActivityThread's hidden performStopActivity overloads by reflection once, when the
 * class loads; a field is null when its lookup failed.
 */
package activity;

import android.os.IBinder;

import java.lang.reflect.Method;

/** The ActivityThread stop methods that a recreation calls, with and without a reason; null where the platform has none. */
public final class Recreator {
    public static final Method stopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method stopWithoutReason = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable throwable) {
            // Catching Throwable keeps any lookup failure from breaking class initialization.
            return null;
        }
    }
}
