// Stand-in for the Facebook SDK's InAppPurchaseUtils (not on this build's class path): the Play Billing versions.
package com.facebook.appevents.iap;

public class InAppPurchaseUtils {
    public enum BillingClientVersion { NONE, V1, V2_V4, V5_V7 }
}
