package ads.banner

import com.ads.control.admob.AppOpenManager

/**
 * The app-wide ad settings taken from remote config at start.
 */
class AdsManager private constructor() {
    /** Whether the app-open ad shows when the app comes back to the foreground. */
    var appResumeEnabled: Boolean = true

    fun setUpAdsResume(enabled: Boolean) {
        appResumeEnabled = enabled
        AppOpenManager.getInstance().r = enabled
    }

    companion object {
        @JvmStatic
        val instance: AdsManager by lazy { AdsManager() }

        fun instance(): AdsManager = instance
    }
}
