/*
 * While the subscription state is CanceledExpired, incoming messages are counted as missed and not
 * passed on, and the new count is written into that state.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.SubscriptionState
import kotlinx.coroutines.flow.FlowCollector

internal class MissedMessageCollector(
    private val downstream: FlowCollector<String?>,
    private val model: CirclesViewModel,
) : FlowCollector<String?> {
    @Suppress("SwallowedException")
    override suspend fun emit(value: String?) {
        // Null values are dropped, not forwarded.
        val jsonString = value ?: return
        try {
            val currentSubscriptionState = model._subscriptionState.value
            if (currentSubscriptionState is SubscriptionState.CanceledExpired) {
                // The counter lives on the model, so it grows across messages: with 2 already
                // missed, this stores 3.
                model.numberOfMissedMessages++
                model._subscriptionState.value =
                    currentSubscriptionState.copy(numberOfMissedMessages = model.numberOfMissedMessages)
                return
            }
        } catch (_: Exception) {
            // On failure the message is passed on as usual
        }
        downstream.emit(jsonString)
    }
}
