/*
 * Request body for creating a circle; Gson maps camel-case fields to snake_case JSON keys.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.model

import com.google.gson.annotations.SerializedName

/**
 * Only subscriptionPlanIds may be omitted; it defaults to null.
 */
data class CreateCircleRequest(
    val name: String,
    val description: String,
    @SerializedName("subscription_type")
    val subscriptionType: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("thumbnail_id")
    val thumbnailId: String,
    @SerializedName("subscription_plan_ids")
    val subscriptionPlanIds: List<String>?=null
)
