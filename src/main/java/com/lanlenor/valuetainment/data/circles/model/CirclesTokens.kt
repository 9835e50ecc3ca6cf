/*
 * Parcelable token bundle; expiresAt stays an unparsed string, and a refresh token always
 * accompanies the access token.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclesTokens(
    val accessToken: String,
    val tokenType: String,
    val expiresAt: String,
    val refreshToken: String,
) : Parcelable
