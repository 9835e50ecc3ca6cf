/*
 * Decoding fails when the input lacks action, despite its "ping" default.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class PingMessage(
    @Required
    val action: String = "ping"
)
