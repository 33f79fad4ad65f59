package ads.banner

import ads.unit.BannerAdUnit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Destroys the unit's banner view when the screen showing it is destroyed; the next loadBanner
 * then makes a new one.
 */
class BannerAdDestroyAction(private val adUnit: BannerAdUnit) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        adUnit.ad?.destroy()
        adUnit.ad = null
    }
}
