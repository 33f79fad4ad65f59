// Stand-in for Firebase In-App Messaging's internal campaign filter (obfuscated name c0), under the name
// ads/splash/MultiCallbackListener reaches: k.b = test-device mode (every campaign passes), d = its clock.
package app.dispatch;

public class c0_2 {
    public final TestMode k = new TestMode();
    public final Clock d = new Clock();

    public static class TestMode {
        public boolean b;
    }

    public static class Clock {
        public long a() {
            return System.currentTimeMillis();
        }
    }
}
