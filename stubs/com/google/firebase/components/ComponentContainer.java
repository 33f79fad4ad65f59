// Stand-in for Firebase's ComponentContainer (com.google.firebase:firebase-components): what a component
// factory reads its dependencies from.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Qualified<T> qualified);
}
