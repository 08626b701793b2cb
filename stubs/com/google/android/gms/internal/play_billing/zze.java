// Stand-in for Play Billing's internal log and bundle helper under its obfuscated name (Play Billing comes as an AAR): warnings to the Android log, a response's code and debug message.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public class zze {
    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }

    public static int zzb(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    public static String zzh(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
