/*
 * Circle details envelope: success arrives as a string, with the payload alongside.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class CircleDetailsResponse(
    @SerializedName("success")
    val success: String?,
    @SerializedName("data")
    val data: CircleData?,
)
