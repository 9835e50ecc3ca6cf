/*
 * Carries only a circle's id, read from the JSON key id.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class CircleDetail(
    @SerializedName("id")
    val id: String?,
)
