package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters incoming WebSocket messages to only those containing the target circle ID.
 */
@Suppress("OPT_IN_USAGE")
internal class CircleIdFilteredFlow(
    private val source: Flow<String?>,
    private val model: CirclesViewModel,
) : Flow<String?> {
    /**
     * The filter is applied for each collector and reads model.circleId on every value.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(CircleIdFilterCollector(collector, model))
    }
}
