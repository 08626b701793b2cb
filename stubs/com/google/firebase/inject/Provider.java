// Stand-in for Firebase's Provider (Google Maven only): gives a component's instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
