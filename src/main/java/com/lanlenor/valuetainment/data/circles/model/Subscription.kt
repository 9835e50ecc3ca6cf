/*
 * Holds one circle subscription as read from JSON, with Gson's @SerializedName mapping each
 * snake_case key to a camelCase property.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so under Gson a key that is absent or null yields null rather than
 * an error; "subscription_plan" decodes as a nested SubscriptionPlan, and "cancel_date" fills
 * canceledDate.
 */
@Serializable
data class Subscription(
    @SerializedName("id") val id: String?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("circle_entity_id") val circleEntityId: String?,
    @SerializedName("circle_subscription_plan_id") val circleSubscriptionPlanId: String?,
    @SerializedName("stripe_subscription_id") val stripeSubscriptionId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("subscription_plan") val subscriptionPlan: SubscriptionPlan?,
    @SerializedName("cancel_date") val canceledDate: String?,
    @SerializedName("past_due_date") val pastDueDate: String?
)
