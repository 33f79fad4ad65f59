// Stand-in for Firebase In-App Messaging's campaign trigger (TriggeringCondition), under the name
// ads/splash/ListenerAdapter reaches: its type, or the analytics event it fires on.
package triggers;

public class Trigger {
    public enum Type { ON_FOREGROUND, EVENT }

    private final Type type;
    private final Event event;

    public Trigger(Type type, String eventName) {
        this.type = type;
        this.event = new Event(eventName);
    }

    public Type type() {
        return type;
    }

    public Event event() {
        return event;
    }

    public static final class Event {
        private final String name;

        Event(String name) {
            this.name = name;
        }

        public String name() {
            return name;
        }
    }
}
