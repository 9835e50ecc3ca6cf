/*
 * Feedback fields for a call. When built in Kotlin, feedback and rating default to null and
 * wasHelpful defaults to false.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class ExpertCall(
    @SerializedName("feedback")
    val feedback : String? = null,

    @SerializedName("rating")
    val rating : Float? = null,

    @SerializedName("was_helpful")
    val wasHelpful : Boolean? = false
)
