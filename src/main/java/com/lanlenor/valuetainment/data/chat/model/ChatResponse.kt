/*
 * Gson-mapped reply holding the chat list read from the "private_chats" key.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity

data class ChatResponse(
    @SerializedName("private_chats") val chats: List<ChatListItemEntity>
)
