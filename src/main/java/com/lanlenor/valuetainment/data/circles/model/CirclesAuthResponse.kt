/*
 * Parcelable authentication response; data is non-nullable, so it must be present even when
 * success is false.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CirclesAuthResponse(
    val success: Boolean,
    val data: CirclesAuthData,
    ):Parcelable
