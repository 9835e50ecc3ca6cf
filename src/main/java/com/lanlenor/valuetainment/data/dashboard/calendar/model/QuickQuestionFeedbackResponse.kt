/*
 * Gson model of the feedback reply, with an extension that copies success and message unchanged
 * into a FeedbackResponse.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class QuickQuestionFeedbackResponse(
        @SerializedName("success") val success: Boolean,
        @SerializedName("message") val message: String?
)

fun QuickQuestionFeedbackResponse.toFeedbackResponse() = FeedbackResponse(success, message)
