/*
 * Base for a group of ad units that exposes two eagerly shared state flows: whether any unit is
 * enabled, and the combined status. Both are fed by the units' own flows and seeded from current
 * synchronous reads, so they hold valid values from construction. getStatus and the status flow
 * both use combineStatus, which merges unit statuses pairwise.
 */
package app.adgroup

import ads.status.AdStatus
import ads.unit.AdUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

abstract class AdUnitGroup<out AD : Any, out U : AdUnit<@UnsafeVariance AD>>(
    val adUnits: List<@UnsafeVariance U>,
    coroutineScope: CoroutineScope
) {

    /**
     * Seeded with isAnyEnabled so the value is correct even before every unit's enabled flow has
     * emitted; despite the name it tracks enabled, not readiness.
     */
    val anyReady: StateFlow<Boolean> =
        AnyReadyFlow(adUnits.map(AdUnit<*>::enabled).toTypedArray())
            .stateIn(coroutineScope, SharingStarted.Eagerly, isAnyEnabled())

    /**
     * Seeded with getStatus, which reads each unit directly, so the flow starts at the same value
     * combineStatus would later emit.
     */
    val status: StateFlow<AdStatus> =
        AdStatusFlow(adUnits.map(AdUnit<*>::status).toTypedArray(), this)
            .stateIn(coroutineScope, SharingStarted.Eagerly, getStatus())

    init {
        // true while no ad unit is enabled or the group has failed to load
        combine(anyReady, status) { enabled, adStatus ->
            !enabled || adStatus == AdStatus.Failure
        }.stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            !isAnyEnabled() || getStatus() == AdStatus.Failure
        )
    }

    /**
     * Takes one flag per unit in adUnits order; a count mismatch throws before any unit is
     * changed.
     */
    fun setEnabled(vararg enabled: Boolean) {
        if (enabled.size == adUnits.size) {
            adUnits.forEachIndexed { i, unit ->
                unit.setEnabled(enabled[i])
            }
            return
        }
        throw IllegalArgumentException("config and ad unit lists must have the same size")
    }

    /**
     * checks if any of the ad units are enabled
     */
    fun isAnyEnabled(): Boolean = adUnits.any { it.isEnabled }

    val isEnabled: Boolean get() = isAnyEnabled()

    /**
     * combines the current status of all ad units into a single status representing the ad
     * group.
     */
    fun getStatus(): AdStatus =
        combineStatus(adUnits.map { it.getStatus() })

    companion object {
        // Folds from list[0], which first meets itself, so an empty list throws. Loading, Ready
        // and Shown beat None and Failure; Failure beats None; Loading and Ready beat Shown.
        // Unlisted pairs keep the accumulated value, so Loading against Ready keeps whichever came
        // first: [Loading, Ready] gives Loading and [Ready, Loading] gives Ready. For [None,
        // Failure, Shown] the result steps None, Failure, Shown.
        fun combineStatus(list: List<AdStatus>) = list.fold(list[0]) { a, b ->
            val set = setOf(a, b)
            when {
                set == setOf(AdStatus.None, AdStatus.None) -> AdStatus.None
                set in setOf(
                    setOf(AdStatus.None, AdStatus.Failure),
                    setOf(AdStatus.Failure, AdStatus.Failure),
                ) -> AdStatus.Failure
                set in setOf(
                    setOf(AdStatus.None, AdStatus.Loading),
                    setOf(AdStatus.Failure, AdStatus.Loading),
                    setOf(AdStatus.Shown, AdStatus.Loading),
                    setOf(AdStatus.Loading, AdStatus.Loading),
                ) -> AdStatus.Loading
                set in setOf(
                    setOf(AdStatus.None, AdStatus.Ready),
                    setOf(AdStatus.Failure, AdStatus.Ready),
                    setOf(AdStatus.Shown, AdStatus.Ready),
                    setOf(AdStatus.Ready, AdStatus.Ready),
                ) -> AdStatus.Ready
                set in setOf(
                    setOf(AdStatus.None, AdStatus.Shown),
                    setOf(AdStatus.Failure, AdStatus.Shown),
                    setOf(AdStatus.Shown, AdStatus.Shown),
                ) -> AdStatus.Shown
                else -> a
            }
        }
    }
}
