package com.lanlenor.valuetainment.data.circles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Responsible to store the information from Circles Get User Request
 */
@Parcelize
data class CirclesGetUserInfoResponse(
    val status: String?,

    val data: Data?,

    val metadata: UserInfoMetadata?
) : Parcelable
