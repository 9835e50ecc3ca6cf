/*
 * Wraps one page of available circles with its paging metadata; either part may arrive null.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AvailableCirclesResponse(
    @SerializedName("data")
    val data: List<AvailableCData>?,
    @SerializedName("metadata")
    val metadata: AvailableMetaData?
)
