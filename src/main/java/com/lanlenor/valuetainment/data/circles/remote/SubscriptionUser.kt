/*
 * Gson model holding only a nullable createdAt value, kept as a raw string rather than a parsed
 * date.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class SubscriptionUser(
    @SerializedName("createdAt") val createdAt: String?,
)
