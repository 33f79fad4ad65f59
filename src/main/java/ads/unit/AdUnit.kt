/*
 * Holds the shared state of one ad slot: the loaded ad, a status flow and an enabled flow, each
 * exposed read-only next to its mutable backing flow, and the time of the last successful load.
 * Loaders write statusState, ad and lastLoadTime, and isAvailable reads them to decide whether
 * another load is due.
 */
package ads.unit

import ads.status.AdStatus
import android.text.format.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AdUnit<AdInstance>(
    @JvmField val adUnitId: String,
    @JvmField val adUnitName: String
) {
    @JvmField var ad: AdInstance? = null

    @JvmField val statusState: MutableStateFlow<AdStatus> = MutableStateFlow(AdStatus.None)
    @JvmField val status: StateFlow<AdStatus> = statusState.asStateFlow()

    @JvmField val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    @JvmField val enabled: StateFlow<Boolean> = enabledState.asStateFlow()

    @JvmField var lastLoadTime: Long = 0L

    fun setEnabled(enabled_: Boolean) {
        enabledState.value = enabled_
    }

    val isEnabled: Boolean get() {
        return enabled.value
    }

    fun getStatus(): AdStatus {
        return status.value
    }

    // True when a new ad should be loaded; a ready ad expires after four days
    fun isAvailable(): Boolean {
        return when (getStatus()) {
            AdStatus.None -> true
            AdStatus.Loading -> false
            // The window is 4 × 86,400,000 = 345,600,000 ms, so an ad loaded at time T counts as
            // due again only once the current time exceeds T + 345,600,000.
            AdStatus.Ready -> (System.currentTimeMillis() - lastLoadTime) > (DateUtils.DAY_IN_MILLIS * 4)
            AdStatus.Shown, AdStatus.Failure -> true
        }
    }
}
