package nativead

import android.app.Activity
import com.xmassanta.livewallpaper.santaclaus.R

/**
 * What one onboarding native load needs: the screen, the ad unit and the ad layout. Its
 * [listener] hears the results through [LoadTask].
 */
class NativeLoader(val context: Activity, val listener: LoadListener) {
    val adUnitId: String = "ca-app-pub-0000000000000000/0000000000"
    val layoutRes: Int = R.layout.native_ads_onboarding2
    private var autoRefresh = true

    fun setAutoRefresh(enabled: Boolean) {
        autoRefresh = enabled
    }
}
