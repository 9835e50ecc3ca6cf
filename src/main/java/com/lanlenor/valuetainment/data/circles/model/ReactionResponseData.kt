/*
 * Serializable holder for the single, required reaction code returned in a response.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class ReactionResponseData(
    val code: String
)
