// Stand-in for the Facebook SDK's ProfilePictureView (the Facebook SDK comes as an AAR): the profile whose picture it shows.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ProfilePictureView extends FrameLayout {
    private String profileId;
    public boolean refreshed;

    public ProfilePictureView(Context context) {
        super(context);
    }

    public void setProfileId(String profileId) {
        // Only stores the id; the SDK also reloads the picture.
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }

    /** Reloads the picture (force: even when the profile is the same). */
    public void f(boolean force) {
        refreshed = true;
    }
}
