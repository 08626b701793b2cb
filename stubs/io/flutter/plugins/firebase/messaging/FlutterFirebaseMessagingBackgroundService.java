// Stand-in for FlutterFire messaging's background service (a Flutter plugin, which no registry serves): the background executor that takes each message intent.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static final Executor i = new Executor();

    public static class Executor {
        private final List<Intent> handled = new CopyOnWriteArrayList<>();

        public void k(Intent intent, CountDownLatch latch) {
            handled.add(intent);
            if (latch != null) latch.countDown();
        }
    }
}
