// Stand-in for an SDK-internal observer of EventSource events, under the name ads/splash/DispatchAdapter
// implements.
package observers;

import events.EventSource;

public interface EventObserver {
    void onEvent(EventSource.Event event);
}
