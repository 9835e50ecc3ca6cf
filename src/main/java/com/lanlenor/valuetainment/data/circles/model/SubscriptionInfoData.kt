/*
 * A plain model of one subscription's details, with no serialization annotations; the price is a
 * whole Int and the dates stay strings.
 */
package com.lanlenor.valuetainment.data.circles.model

/**
 * The first five fields are required; the rest default to an empty string or false, so callers may
 * leave them out.
 */
data class SubscriptionInfoData(
    val id: String,
    val interval: String,
    val price: Int,
    val nextBillingDate: String,
    val deeplink: String,
    val status: String = "",
    val canceledDate: String = "",
    val pastDueDate: String = "",
    val isCancelled: Boolean = false,
    val subscriptionPlanId: String = ""
)
