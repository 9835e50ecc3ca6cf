package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes incoming messages on, except while the subscription is canceled or expired:
 * then they are only counted as missed messages.
 */
@Suppress("OPT_IN_USAGE")
internal class MissedMessageFilteredFlow(
    private val source: Flow<String?>,
    private val model: CirclesViewModel,
) : Flow<String?> {
    /**
     * Each collector counts on the same model counter, so two collectors count one message twice.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(MissedMessageCollector(collector, model))
    }
}
