// Stand-in for Facebook app-events' FileDownloadTask (an AAR): the callback a finished model download calls.
package com.facebook.appevents.internal;

import java.io.File;

public class FileDownloadTask {
    public interface Callback {
        void onComplete(File file);
    }
}
