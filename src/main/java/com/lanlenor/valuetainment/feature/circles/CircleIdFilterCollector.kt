/*
 * Forwards a value downstream only when it is non-null and contains the model's circleId as a
 * substring; all other values are dropped.
 */
package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.flow.FlowCollector

internal class CircleIdFilterCollector(
    private val downstream: FlowCollector<String?>,
    private val model: CirclesViewModel,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value?.contains(model.circleId) == true) {
            downstream.emit(value)
        }
    }
}
