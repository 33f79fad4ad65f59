/*
 * Wraps each id pair in a Reward-type RewardAdUnit and loads the units in order in one coroutine
 * on the group's scope; load starts nothing while the status is Loading or Ready.
 */
package app.adgroup

import ads.model.AdLoadResult
import ads.status.AdStatus
import ads.unit.RewardAdUnit
import android.content.Context
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rewarded slot: one unit per (adUnitId, adUnitName) pair, tried in order until one loads.
 */
class RewardAdGroup(
    val groupName: String,
    ids: Array<Pair<String, String>>,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : AdUnitGroup<AdLoadResult, RewardAdUnit>(
    adUnits = ids.map { RewardAdUnit(it.first, it.second, RewardAdUnit.AdType.Reward) },
    coroutineScope = coroutineScope
) {

    /**
     * One flag for the whole group.
     */
    fun updateEnabled(enabled: Boolean) {
        adUnits.forEach { it.setEnabled(enabled) }
    }

    fun load(context: Context) {
        if (getStatus() == AdStatus.Loading || getStatus() == AdStatus.Ready) {
            Log.i("RewardAdGroup", "load: $groupName is either loading or ready: status=${getStatus()}")
            return
        }
        Log.i("RewardAdGroup", "load: $groupName")
        coroutineScope.launch {
            for (adUnit in adUnits) {
                // loadAd suspends until the unit finishes, so units are asked one at a time; a
                // true result, including a unit that already needs no load, ends the loop.
                if (adUnit.loadAd(context)) break
            }
        }
    }
}
