/*
 * Merges the status flows of several ad units into one flow that emits AdUnitGroup.combineStatus
 * of their latest values whenever any source emits, after each source has emitted once.
 */
package app.adgroup

import ads.status.AdStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class AdStatusFlow(
    private val sources: Array<out Flow<AdStatus>>,
    private val group: AdUnitGroup<*, *>,
) : Flow<AdStatus> {

    override suspend fun collect(collector: FlowCollector<AdStatus>) {
        combine(*sources) { values ->
            AdUnitGroup.combineStatus(values.asList())
        }.collect(collector)
    }
}
