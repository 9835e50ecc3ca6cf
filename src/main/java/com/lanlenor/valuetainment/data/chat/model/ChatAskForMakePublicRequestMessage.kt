package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The expert's message that the individual is asked to make public.
 */
data class ChatAskForMakePublicRequestMessage(
    @SerializedName("message_id")
    val messageId: String
)
