// Stand-in for Facebook app-events' ModelManager (an AAR): runs the tasks waiting for a downloaded model file.
package com.facebook.appevents.ml;

import java.io.File;
import java.util.List;

public class ModelManager {
    public static class TaskHandler {
        public static void b(List<?> tasks, File file) {
            for (Object task : tasks) {
                if (task instanceof Runnable) ((Runnable) task).run();
            }
        }
    }
}
