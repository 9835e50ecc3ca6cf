/*
 * Serializable holder for an access token, its type, its expiry as text, and a refresh token.
 */
package com.lanlenor.valuetainment.data.circles.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenData(
    val accessToken: String,
    val tokenType: String,
    val expiresAt: String,
    val refreshToken: String,
)
