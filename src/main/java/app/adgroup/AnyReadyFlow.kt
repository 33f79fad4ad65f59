/*
 * Emits true while at least one source's latest Boolean is true, recomputed whenever any source
 * emits after all have emitted once.
 */
package app.adgroup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class AnyReadyFlow(
    private val sources: Array<out Flow<Boolean>>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*sources) { values ->
            values.any { it }
        }.collect(collector)
    }
}
