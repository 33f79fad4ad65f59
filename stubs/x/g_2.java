// Stand-in for an R8 helper of the Firebase In-App Messaging code (obfuscated name x.g) that compares an
// enum-as-int value with a constant, as ads/splash/MultiCallbackListener calls it.
package x;

public final class g_2 {
    private g_2() {
    }

    public static boolean a(int value, int expected) {
        return value == expected;
    }
}
