// Stand-in for Firebase Remote Config's RemoteConfigRegistrar (com.google.firebase:firebase-config), for its
// component-factory lambda that ads/splash/DispatchAdapter reaches as RemoteConfigRegistrar.a.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    /** Builds the Remote Config component: here the one FirebaseRemoteConfig stand-in, which needs no executor. */
    public static Object a(Qualified<?> blockingExecutor, ComponentContainer container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
