/*
 * Gson-mapped body of the private chat lookup: a success flag plus the found chat.
 */
package com.lanlenor.valuetainment.data.home.dto

import com.google.gson.annotations.SerializedName

data class PrivateChatResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("private_chat")
    val privateChat: PrivateChatDto
)
