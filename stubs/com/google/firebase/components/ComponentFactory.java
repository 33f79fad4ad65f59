// Stand-in for Firebase's ComponentFactory (com.google.firebase:firebase-components): builds one component
// from a container.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
