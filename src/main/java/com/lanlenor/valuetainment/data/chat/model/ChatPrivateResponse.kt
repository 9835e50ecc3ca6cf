/*
 * Gson-mapped reply with a required status string, plus an optional message and a private chat
 * that may be null.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity

data class ChatPrivateResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
    @SerializedName("private_chat") val chat: ChatEntity?
)
