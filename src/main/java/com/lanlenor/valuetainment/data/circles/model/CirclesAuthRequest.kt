/*
 * Parcelable request carrying a single token string for circles authentication.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclesAuthRequest(
    val token: String
):Parcelable
