/*
 * Besides the guard, setIntentData passes an intent and a Uri to ConnectionHelper.setIntentData
 * and returns whatever it gives back.
 */
package me.gold.modz;

import android.content.Intent;
import android.net.Uri;

/** Guard of DownloadClickListener's state loops and UiHelper's gates. */
class IntentHelper {
    // Only the sign is read: negative.
    static int intentGuard() { return -1; }
    static Intent setIntentData(Intent intent, Uri data) { return ConnectionHelper.setIntentData(intent, data); }
}
