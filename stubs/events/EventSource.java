// Stand-in for an SDK-internal event source and its event type, under the name ads/splash/DispatchAdapter
// reaches.
package events;

public class EventSource {
    public static class Event {
    }
}
