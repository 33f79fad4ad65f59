package ads.banner

import android.content.Context
import com.ads.control.admob.AppOpenManager

/**
 * Called when the user leaves the app through an ad click, or for another app's screen the app
 * opens itself: the app-open ad is not shown when the user comes back from there.
 */
class AdPreloader private constructor() {
    fun onAdClicked() {
        AppOpenManager.getInstance().t = true
    }

    fun preload() {
        onAdClicked()
    }

    fun preloadUnit() {
        onAdClicked()
    }

    fun preload(context: Context) {
        onAdClicked()
    }

    companion object {
        @JvmField
        val instance = AdPreloader()

        @JvmStatic
        fun getInstance(): AdPreloader = instance

        /** The ad settings, `config.instance()`. */
        @JvmField
        val config = AdsManager.Companion
    }
}
