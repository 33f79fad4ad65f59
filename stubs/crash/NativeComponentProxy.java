// Stand-in for Firebase Crashlytics' deferred proxy of the native crash component, under the name
// ads/splash/ListenerAdapter reaches: it holds the component once it becomes available.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>(null);
}
