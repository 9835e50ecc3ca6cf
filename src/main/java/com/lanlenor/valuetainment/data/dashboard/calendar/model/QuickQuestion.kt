/*
 * Gson feedback model whose fields all have defaults when built in code, with wasHelpful
 * defaulting to false.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class QuickQuestion(
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("rating") val rating: Float? = null,
    @SerializedName("was_helpful") val wasHelpful: Boolean? = false
)
