// Stand-in for Remote Config's ConfigFetchHandler (Google Maven only): a fetch's answer once its values are stored.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }

    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer stored) {
        TaskCompletionSource<FetchResponse> done = new TaskCompletionSource<>();
        done.setResult(response);
        return done.getTask();
    }
}
