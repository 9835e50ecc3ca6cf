/*
 * Holds a reaction code and its count, made Parcelable by @Parcelize for passing between Android
 * components.
 */
package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReactionCount(
    val code: String,
    val count: Int
): Parcelable
