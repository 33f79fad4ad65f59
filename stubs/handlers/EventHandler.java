// Stand-in for an SDK-internal event handler holding the object it delegates to, under the name
// ads/splash/DispatchAdapter reaches.
package handlers;

public class EventHandler {
    public Object delegate;

    public EventHandler(Object delegate) {
        this.delegate = delegate;
    }
}
