// Stand-in for Play Billing's internal immutable list under its obfuscated name (Play Billing comes as an AAR): the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public class zzco {
    public static List zzl() {
        return Collections.emptyList();
    }
}
