/*
 * Gson reply to an attachment lookup: a status, a message_id, and the JSON data object read into
 * attachmentDto.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

data class AttachmentUrlResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("data")
    val attachmentDto: AttachmentUrlDto
)
