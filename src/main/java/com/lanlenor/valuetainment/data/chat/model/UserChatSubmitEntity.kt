/*
 * Gson-mapped result of submitting a chat: a success flag, a message, the private chat id and a
 * client secret.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class UserChatSubmitEntity(
    @SerializedName("client_secret")
    val clientSecret: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("private_chat_id")
    val privateChatId: String,
    @SerializedName("success")
    val success: Boolean
)
