/*
 * Holds one subscription plan's id, billing interval and price, each nullable.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The property names equal the JSON keys, so kotlinx.serialization and Gson map the same fields.
 */
@Serializable
data class SubscriptionPlan(
    @SerializedName("id")
    val id: String?,

    @SerializedName("interval")
    val interval: String?,

    @SerializedName("price")
    val price: Int?
)
