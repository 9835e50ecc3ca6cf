/*
 * Wraps a QuickQuestion under the JSON key quick_question.
 */
package com.lanlenor.valuetainment.data.dashboard.calendar.model

import com.google.gson.annotations.SerializedName

data class QuickQuestionFeedbackRequest(
    @SerializedName("quick_question") val quickQuestion: QuickQuestion?
)
