package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

/**
 * Moderation metadata for circle interactions
 */
@Serializable
data class Moderation(
    val moderatedBy: String?,
    val reason: String?,
    val moderatedAt: String?,
    val status: String?
)
