// Stand-in for Play services' BiConsumer (Google Maven only).
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
