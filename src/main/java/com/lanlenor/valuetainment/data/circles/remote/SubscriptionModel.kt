/*
 * Request body pairing a payment method id with a price id; the optional subscriptionPlanId
 * defaults to null, and Gson leaves null fields out by default.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class SubscriptionModel(
    @SerializedName("stripe_payment_method_id")
    val paymentMethodId: String?,
    @SerializedName("stripe_product_price_id")
    val stripePPriceId: String?,
    @SerializedName("subscription_plan_id")
    val subscriptionPlanId:String? = null,
)
