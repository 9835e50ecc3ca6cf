/*
 * Gson-mapped record of one circle subscription, carrying its entity ids, cancellation date string
 * and nested circle; every field may be null.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class BatchSubscription(
    @SerializedName("circle_entity_id")
    val circleEntityId: String?,
    @SerializedName("cancel_date")
    val canceledDate: String?,
    @SerializedName("circle")
    val batchCircle: BatchCircle?,
    @SerializedName("circle_entity_service_id")
    val circleEntityServiceId: String?
)
