package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Common model entry for Circles sections
 */
@Parcelize
data class CirclesData(
    val profileImage: String,
    val title: String,
    val message: String,
    val isPaid: Boolean
) : Parcelable
