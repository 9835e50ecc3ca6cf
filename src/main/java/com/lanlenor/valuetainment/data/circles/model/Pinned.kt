/*
 * Holds pin metadata for serialization; every field, including the PinnedDuration, is nullable.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class Pinned(
    val pinnedBy: String?,
    val lastPinnedAt: String?,
    val expiresAt: String?,
    val duration:PinnedDuration?,

    )
