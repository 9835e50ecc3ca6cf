/*
 * Serializable response pairing a RefreshTokenData payload with a list of error strings.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponse(
    val data: RefreshTokenData,
    val errors: List<String>
)
