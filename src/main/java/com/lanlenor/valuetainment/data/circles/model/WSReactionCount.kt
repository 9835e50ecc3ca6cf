/*
 * Pairs a reaction code with its count; both are nullable.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class WSReactionCount(
    val code: String?,
    val count: Int?
)
