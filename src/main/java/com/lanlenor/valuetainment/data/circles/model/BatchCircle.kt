/*
 * Maps the JSON key subscription_type to a nullable property through Gson.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class BatchCircle(
    @SerializedName("subscription_type")
    val subscriptionType: String?
)
