// Stand-in for the Facebook SDK's internal instrument report writer (obfuscated name h6.e), which
// ads/splash/MultiCallbackListener hands a report to.
package h6;

import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void g(String fileName, String content) {
        Log.d("InstrumentUtility", fileName + ": " + content);
    }
}
