// Stand-in for Firebase Performance Monitoring's FirebasePerfRegistrar (com.google.firebase:firebase-perf),
// for its component-factory lambda that ads/splash/DispatchAdapter reaches as FirebasePerfRegistrar.b.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    /** There is no performance tracing here: the factory hands back the component its key names. */
    public static Object b(Qualified<?> uiExecutor, ComponentContainer container) {
        return container.get(uiExecutor);
    }
}
