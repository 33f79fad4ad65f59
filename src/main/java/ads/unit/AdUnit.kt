package ads.unit

import ads.status.AdStatus
import pi.l0_2
import pi.m0_2
import pi.y_2

/**
 * Base for one ad slot. It holds the loaded instance, its status, an enabled flag and the time of
 * the last successful load.
 */
abstract class AdUnit<AdInstance>(
    @JvmField val adUnitId: String,
    @JvmField val adUnitName: String
) {
    @JvmField var ad: AdInstance? = null

    @JvmField val statusState: l0_2<AdStatus> = m0_2.a(AdStatus.None)
    @JvmField val status: y_2<AdStatus> = y_2(statusState, null)

    @JvmField val enabledState: l0_2<Boolean> = m0_2.a(true)
    @JvmField val enabled: y_2<Boolean> = y_2(enabledState, null)

    /**
     * Stays 0 until a load succeeds, so a Ready ad with no recorded time counts as expired.
     */
    @JvmField var lastLoadTime: Long = 0L

    fun setEnabled(enabled_: Boolean) {
        enabledState.setValue(enabled_)
    }

    fun isEnabled(): Boolean {
        return enabled.getValue()
    }

    fun getStatus(): AdStatus {
        return status.getValue()
    }

    // True when a new ad should be loaded; a ready ad expires after four days
    fun isAvailable(): Boolean {
        return when (getStatus()) {
            AdStatus.None -> true
            AdStatus.Loading -> false
            // Four days is 345,600,000 ms. A younger Ready ad is not reloaded.
            AdStatus.Ready -> (System.currentTimeMillis() - lastLoadTime) > (86400000L * 4)
            AdStatus.Shown, AdStatus.Failure -> true
        }
    }
}
