/*
 * Response body for reacting to a message; the reaction result sits under a single data field.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class CirclesReactToMessageResponse(val data: ReactionResponseData)
