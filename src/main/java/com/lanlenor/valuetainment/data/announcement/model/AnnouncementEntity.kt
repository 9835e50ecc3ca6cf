/*
 * Gson model of one announcement as the server sends it, including an attachment and message read
 * counts. Every field is nullable, so a key missing from the JSON leaves that property null.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.chat.dto.AttachmentEntity

class AnnouncementEntity(
    @SerializedName("id")
    val id: String?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("content_type")
    val contentType: String?,

    @SerializedName("attachment")
    val attachment: AttachmentEntity?,

    @SerializedName("total_messages")
    val totalMessages: Int?,

    @SerializedName("total_messages_read")
    val totalMessagesRead: Int?,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("updated_at")
    val updatedAt: String?,
)
