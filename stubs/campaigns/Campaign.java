// Stand-in for Firebase In-App Messaging's campaign content (ThickContent), under the name
// ads/splash/ListenerAdapter reaches: whether it shows on foreground and its triggers.
package campaigns;

import com.google.protobuf.Internal;

import java.util.ArrayList;
import java.util.Collection;

import triggers.Trigger;

public class Campaign {
    private final boolean showsOnForeground;
    private final TriggerList triggers = new TriggerList();

    public Campaign(boolean showsOnForeground, Collection<Trigger> triggers) {
        this.showsOnForeground = showsOnForeground;
        this.triggers.addAll(triggers);
    }

    public boolean showsOnForeground() {
        return showsOnForeground;
    }

    public Internal.ProtobufList<Trigger> triggers() {
        return triggers;
    }

    /** The trigger list, as the messages of protobuf-lite hold their repeated fields. */
    static final class TriggerList extends ArrayList<Trigger> implements Internal.ProtobufList<Trigger> {
        private boolean modifiable = true;

        @Override
        public void makeImmutable() {
            modifiable = false;
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public Internal.ProtobufList<Trigger> mutableCopyWithCapacity(int capacity) {
            TriggerList copy = new TriggerList();
            copy.ensureCapacity(capacity);
            copy.addAll(this);
            return copy;
        }
    }
}
