// Stand-in for the activity that ads/splash/ListenerAdapter.onResult continues on the UI thread once the billing
// result arrives (an obfuscated class outside the first commit; its body is not known).
package screens;

import android.app.Activity;
import android.util.Log;

public class ScreenActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;

    public void onResultReady() {
        Log.d("ScreenActivity", "billing result ready");
    }
}
