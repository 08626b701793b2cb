// Stand-in for an R8-merged string helper under a Play services name (its code is not to be had): joins three strings.
package com.google.android.gms.internal.ads;

public class a_2 {
    public static String h(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }
}
