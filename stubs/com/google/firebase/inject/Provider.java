// Stand-in for Firebase's Provider (com.google.firebase:firebase-components): hands out a component.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
