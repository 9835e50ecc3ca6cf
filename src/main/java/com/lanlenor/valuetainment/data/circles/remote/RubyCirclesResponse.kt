/*
 * Top-level reply holding a status string and the RubyData payload under data.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class RubyCirclesResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("data")
    val data: RubyData
)
