/*
 * Wraps the list of MyCircle entries read from the JSON key data.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class MyCirclesResponse(
    @SerializedName("data")
    val data: List<MyCircle>?
)
