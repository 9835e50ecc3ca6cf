/*
 * Parcelable bundle of a circles user with their tokens, passable between Android components.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclesAuthData(
    val user: CirclesUser,
    val tokens: CirclesTokens
): Parcelable
