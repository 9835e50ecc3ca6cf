package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The response model for Get Group Details
 */
@Parcelize
data class CirclesGroupDetailsResponse(
    val data: GroupDetails?,

    val errors: List<CircleError>?
) : Parcelable
