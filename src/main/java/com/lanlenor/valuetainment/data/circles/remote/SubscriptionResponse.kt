/*
 * Reply type of subscribeToCircle: a nullable success flag plus an optional SubscriptionAuth under
 * "auth".
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class SubscriptionResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("auth") val auth: SubscriptionAuth?,
)
