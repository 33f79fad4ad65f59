// Stand-in for Firebase In-App Messaging's campaign proto (obfuscated name oc.c), under the name
// ads/splash/MultiCallbackListener reaches: l() = payload kind (1 vanilla, 2 experimental), o()/j() = the
// payload of each kind with its start (k) and end (h) times.
package oc;

public class c_2 {
    private final int kind;
    private final Window window;

    public c_2(int kind, long start, long end) {
        this.kind = kind;
        this.window = new Window(start, end);
    }

    public int l() {
        return kind;
    }

    public Window o() {
        return window;
    }

    public Window j() {
        return window;
    }

    public static final class Window {
        private final long start;
        private final long end;

        Window(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long k() {
            return start;
        }

        public long h() {
            return end;
        }
    }
}
