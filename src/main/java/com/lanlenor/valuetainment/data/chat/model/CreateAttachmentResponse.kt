/*
 * Gson-mapped reply with a required status and an optional message and message id. Its optional
 * data block describes a file by id, size, type, url and two headers.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class CreateAttachmentResponse(
    @SerializedName("data") val data: Data?,
    @SerializedName("message_id") val messageId: String?,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
) {

    data class Data(
        @SerializedName("id") val attachmentId: String,
        @SerializedName("file_size") val fileSize: String,
        @SerializedName("file_type") val fileType: String,
        @SerializedName("headers") val headers: Headers,
        @SerializedName("url") val url: String
    ) {
        data class Headers(
            @SerializedName("Content-Disposition") val contentDisposition: String,
            @SerializedName("Content-Type") val contentType: String
        )
    }
}
