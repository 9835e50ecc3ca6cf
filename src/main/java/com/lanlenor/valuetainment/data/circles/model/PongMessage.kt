/*
 * Reply message whose action defaults to "pong".
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class PongMessage(
    @Required
    val action: String= "pong"
)
