package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

/**
 * The model class for request to react to a message in Circles
 */
@Serializable
data class CirclesReactToMessageRequest(
    val code: String,
)
