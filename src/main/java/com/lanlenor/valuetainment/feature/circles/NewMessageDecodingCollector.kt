/*
 * Decodes each string as NewMessageReceived JSON and always emits exactly one result downstream,
 * which is null when decoding fails.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.data.circles.model.WebSocketMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class NewMessageDecodingCollector(
    private val downstream: FlowCollector<WebSocketMessage.NewMessageReceived?>,
) : FlowCollector<String?> {
    @Suppress("SwallowedException")
    override suspend fun emit(value: String?) {
        val decoded =
            try {
                Json.decodeFromString(WebSocketMessage.NewMessageReceived.serializer(), value ?: "")
            } catch (e: Exception) {
                // The error is swallowed, so a bad message does not end collection.
                null
            }
        downstream.emit(decoded)
    }
}
