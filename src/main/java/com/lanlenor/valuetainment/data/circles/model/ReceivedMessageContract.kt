/*
 * Serializable value that carries only the identifier of a received message.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class ReceivedMessageContract(
    val messageId: String,
)
