/*
 * Holds one subscription plan read from JSON by Gson, each property bound to the snake_case key in
 * its SerializedName; every field is nullable, so readers must handle absent values.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class SubscriptionPlanData(
    @SerializedName("id")
    val id: String?,

    @SerializedName("stripe_product_id")
    val stripeProductId: String?,

    @SerializedName("price")
    val price: Int?,

    @SerializedName("interval")
    val interval: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("stripe_product_price_id")
    val stripeProductPriceId: String?,

    @SerializedName("currency")
    val currency: String?,
)
