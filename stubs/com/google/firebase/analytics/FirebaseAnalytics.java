// Stand-in for Firebase Analytics (Google Maven only; it reports to a hosted service): the user id.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
    private volatile String userId;

    public void setUserId(String id) {
        userId = id;
    }
}
