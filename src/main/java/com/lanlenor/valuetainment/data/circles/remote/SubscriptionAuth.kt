/*
 * Wraps the SubscriptionUser found under data, which is null when that key is absent.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class SubscriptionAuth(
    @SerializedName("data")
    val data: SubscriptionUser?
)
