// Stand-in for the Facebook SDK's InAppPurchaseAutoLogger (not on this build's class path): holds the billing version it starts logging with.
package com.facebook.appevents.iap;

import android.content.Context;

public class InAppPurchaseAutoLogger {
    public static void a(kotlin.jvm.internal.Ref.ObjectRef<Object> reference, InAppPurchaseUtils.BillingClientVersion version, Context context) {
        reference.element = version;
    }
}
