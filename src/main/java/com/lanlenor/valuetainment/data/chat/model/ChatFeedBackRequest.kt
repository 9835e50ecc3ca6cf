/*
 * Carries a helpfulness flag, an integer rating and optional feedback text. The feedback text
 * defaults to null when the caller omits it.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class ChatFeedBackRequest(
    @SerializedName("was_helpful")
    val wasHelpful: Boolean,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("feedback")
    val feedback: String? = null
)
