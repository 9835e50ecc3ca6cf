/*
 * Serializable container pairing WSReactionCount totals with ReactionDetail lists. Absent keys
 * decode to null through the defaults.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class Reactions(
    val counts: List<WSReactionCount>? = null,
    val details: List<ReactionDetail>? = null
)
