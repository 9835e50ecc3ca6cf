/*
 * Gson model for one subscription plan inside a RubyCircles entry, carrying its price, interval,
 * currency, status and external product ids.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a plan with keys missing still parses.
 */
data class RubySubscriptionPlans(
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
    val currency: String?
)
