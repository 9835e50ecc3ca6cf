/*
 * Gson model of a view-count reply; views is nullable and may be absent.
 */
package com.lanlenor.valuetainment.data.publicqna.model

import com.google.gson.annotations.SerializedName

data class IncreasePublicQnAViewCountResponse(
    @SerializedName("message") val message: String,
    @SerializedName("views") val views: Long?,
)
