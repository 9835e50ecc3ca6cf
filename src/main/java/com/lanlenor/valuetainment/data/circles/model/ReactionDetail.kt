/*
 * Serializable record grouping UserReaction entries under a reaction code, where both fields
 * accept null.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class ReactionDetail(
    val code: String?,
    val reactions: List<UserReaction>?
)
