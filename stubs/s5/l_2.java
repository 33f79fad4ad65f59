// Stand-in for a Facebook SDK internal class (obfuscated name s5.l) whose static counter
// ads/splash/MultiCallbackListener reads.
package s5;

public final class l_2 {
    public static int b;

    private l_2() {
    }
}
