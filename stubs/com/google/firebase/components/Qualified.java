// Stand-in for Firebase's Qualified (com.google.firebase:firebase-components): the key of a component (its type
// and qualifier). Only the type is used here.
package com.google.firebase.components;

public final class Qualified<T> {
    private Qualified() {
    }
}
