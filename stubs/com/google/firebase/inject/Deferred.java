// Stand-in for Firebase's Deferred (com.google.firebase:firebase-components): a component that may become
// available later; its handler is told when it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
