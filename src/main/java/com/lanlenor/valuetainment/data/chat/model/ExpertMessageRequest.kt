/*
 * Gson request body that nests the message under the "private_chat" key.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class ExpertMessageRequest(
    @SerializedName("private_chat")
    val privateChat: PrivateChat
) {
    data class PrivateChat(
        @SerializedName("message") val message: String,
        @SerializedName("make_public") val makePublic: Boolean = false,
    )
}
