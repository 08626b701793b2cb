// Stand-in for an R8-merged string helper under a Play services name (its code is not to be had): joins three strings in a builder of the given size.
package com.google.android.gms.internal.ads;

public class a_2 {
    public static String h(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static String g(int capacity, String prefix, String middle, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString();
    }
}
