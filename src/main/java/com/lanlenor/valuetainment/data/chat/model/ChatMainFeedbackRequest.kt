/*
 * Gson request body that wraps a ChatFeedBackRequest under the "feedback" key.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class ChatMainFeedbackRequest(
    @SerializedName("feedback")
    val feedback: ChatFeedBackRequest
)
