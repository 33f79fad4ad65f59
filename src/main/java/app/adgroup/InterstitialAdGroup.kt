/*
 * Interstitial ad group built from pairs of unit id and name, with its flows and load jobs running
 * on one coroutine scope. loadAds reads the combined status and, unless the group is already
 * loading or ready, launches loading on that scope using the configured mechanism. loadingState is
 * a mutable flag exposed read-only through splashAdHasEnabledFlow and isInCooldown.
 */
package app.adgroup

import ads.loading.LoadMechanism
import ads.status.AdStatus
import ads.unit.InterstitialAdUnit
import ads.model.AdWrapper
import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal const val TAG = "InterstitialAdGroup"

class InterstitialAdGroup private constructor(
    ids: Array<Pair<String, String>>,
    val coroutineScope: CoroutineScope
) : AdUnitGroup<AdWrapper, InterstitialAdUnit>(
    adUnits = createAdUnits(ids),
    coroutineScope = coroutineScope
) {

    /**
     * Creates a fresh scope on Dispatchers.Default for the group's state flows and load jobs.
     */
    constructor(ids: Array<Pair<String, String>>) : this(ids, CoroutineScope(Dispatchers.Default))

    val name: String = "inter_splash_2floor"
    val timeout: Long = 0L

    val loadMechanism = LoadMechanism.Alternative

    val preload: Boolean = true

    /**
     * Never written in this class; its value is what splashAdHasEnabledFlow emits and isInCooldown
     * returns.
     */
    val loadingState = MutableStateFlow(false)

    val splashAdHasEnabledFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * True while loadingState is held after a show (see ShowAdsOnShown and timeout).
     */
    val isInCooldown: Boolean get() = loadingState.value

    fun loadAds(context: Context) {
        // Only a combined status of Loading or Ready skips loading; any other status starts a new
        // load.
        if (getStatus() == AdStatus.Loading || getStatus() == AdStatus.Ready) {
            Log.i("InterstitialAdGroup", "loadAds: $name is either loading or ready: status=${getStatus()}")
        } else {
            Log.i("InterstitialAdGroup", "loadAds: $name")
            // loadMechanism is fixed to Alternative, so only that branch runs; SameTime would
            // launch one job per unit.
            loadMechanism.let { loadMechanism ->
                when (loadMechanism) {
                    LoadMechanism.SameTime -> {
                        Log.i("InterstitialAdGroup", "loadSameTime")
                        adUnits.forEach { e ->
                            coroutineScope.launch { loadSameTime(e, context) }
                        }
                    }
                    LoadMechanism.Alternative -> {
                        Log.i("InterstitialAdGroup", "loadAlternative")
                        coroutineScope.launch { loadAlternative(30000L, context) }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Keeps input order, so unit i comes from ids[i], matching the index order setEnabled
         * relies on.
         */
        private fun createAdUnits(adUnits: Array<Pair<String, String>>): ArrayList<InterstitialAdUnit> {
            val units = arrayListOf<InterstitialAdUnit>()

            adUnits.forEach { adUnit ->
                units.add(
                    InterstitialAdUnit(
                        adUnitId = adUnit.first,
                        adUnitName = adUnit.second,
                    ),
                )
            }

            return units
        }
    }


}
