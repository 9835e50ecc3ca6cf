/*
 * Request body with an optional reason, sent as the "cancellation_reason" JSON key.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class CancellationCall(
    @SerializedName("cancellation_reason") val cancellationReason:String?,
)
