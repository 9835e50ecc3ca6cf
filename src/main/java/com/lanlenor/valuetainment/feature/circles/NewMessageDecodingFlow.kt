/*
 * Turns a flow of raw strings into decoded NewMessageReceived values by collecting the source
 * through NewMessageDecodingCollector, yielding one item per string and null on failure.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("OPT_IN_USAGE")
internal class NewMessageDecodingFlow(
    private val source: Flow<String?>,
) : Flow<WebSocketMessage.NewMessageReceived?> {
    override suspend fun collect(collector: FlowCollector<WebSocketMessage.NewMessageReceived?>) {
        source.collect(NewMessageDecodingCollector(collector))
    }
}
