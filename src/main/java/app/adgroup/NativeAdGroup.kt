package app.adgroup

import ads.loading.LoadMechanism
import ads.model.NativeAdWrapper
import ads.status.AdStatus
import ads.unit.NativeAdUnit
import android.app.Activity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Native ad slot made of one unit per (adUnitId, adUnitName) pair, kept in array order (the order
 * setEnabled uses). remoteKey names the remote-config entry that switches the slot.
 */
class NativeAdGroup(
    val name: String,
    val remoteKey: String,
    ids: Array<Pair<String, String>>,
    val loadMechanism: LoadMechanism = LoadMechanism.Alternative,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : AdUnitGroup<NativeAdWrapper, NativeAdUnit>(
    adUnits = ids.map { NativeAdUnit(it.first, it.second) },
    coroutineScope = coroutineScope
) {

    val loadingState = MutableStateFlow(false)

    private var autoReload = false
    private var lastActivity: WeakReference<Activity>? = null

    /**
     * With auto reload on, the group loads again once an ad has made an impression.
     */
    val onAdImpression: (String) -> Unit = { adUnitId ->
        Log.i("NativeAdGroup", "$name $adUnitId onAdImpression")
        if (autoReload) lastActivity?.get()?.let { load(it) }
    }

    val onAdClicked: (String) -> Unit = { adUnitId ->
        Log.i("NativeAdGroup", "$name $adUnitId onAdClicked")
    }

    fun setAutoReload(enabled: Boolean) {
        autoReload = enabled
    }

    fun load(activity: Activity) {
        lastActivity = WeakReference(activity)
        // As for the interstitial group: a Loading or Ready group starts nothing new.
        if (getStatus() == AdStatus.Loading || getStatus() == AdStatus.Ready) {
            Log.i("NativeAdGroup", "load: $name is either loading or ready: status=${getStatus()}")
            return
        }
        Log.i("NativeAdGroup", "load: $name")
        when (loadMechanism) {
            LoadMechanism.SameTime -> adUnits.forEach { unit ->
                coroutineScope.launch { loadSameTime(unit, activity, this@NativeAdGroup) }
            }
            LoadMechanism.Alternative -> coroutineScope.launch { loadAlternative(activity) }
        }
    }

    /**
     * Drops the loaded ads, so the next load requests fresh ones.
     */
    fun release() {
        adUnits.forEach { unit ->
            unit.ad = null
            unit.statusState.value = AdStatus.None
        }
        loadingState.value = false
    }
}
