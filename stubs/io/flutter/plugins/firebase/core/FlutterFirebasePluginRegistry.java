// Stand-in for FlutterFire firebase_core's FlutterFirebasePluginRegistry (a Flutter plugin, which no registry serves): the Firebase plugins by channel name, which firebase_core asks for constants and resets.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FlutterFirebasePluginRegistry {
    private static final Map<String, FlutterFirebasePlugin> registeredPlugins = new WeakHashMap<>();

    public static void registerPlugin(String channelName, FlutterFirebasePlugin flutterFirebasePlugin) {
        synchronized (registeredPlugins) {
            registeredPlugins.put(channelName, flutterFirebasePlugin);
        }
    }

    /** Each plugin's constants for the app, under its channel name. */
    public static Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseApp firebaseApp) {
        TaskCompletionSource<Map<String, Object>> source = new TaskCompletionSource<>();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> {
            try {
                Map<String, Object> constants = new HashMap<>();
                for (Map.Entry<String, FlutterFirebasePlugin> entry : plugins().entrySet()) {
                    constants.put(entry.getKey(), Tasks.await(entry.getValue().getPluginConstantsForFirebaseApp(firebaseApp)));
                }
                source.setResult(constants);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public static Task<Void> didReinitializeFirebaseCore() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> {
            try {
                for (FlutterFirebasePlugin plugin : plugins().values()) Tasks.await(plugin.didReinitializeFirebaseCore());
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static Map<String, FlutterFirebasePlugin> plugins() {
        synchronized (registeredPlugins) {
            return new HashMap<>(registeredPlugins);
        }
    }
}
