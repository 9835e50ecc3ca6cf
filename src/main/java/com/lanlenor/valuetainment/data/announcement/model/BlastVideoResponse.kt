/*
 * Top-level Gson response model: a status string plus a nested BlastData payload.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class BlastVideoResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: BlastData
)
