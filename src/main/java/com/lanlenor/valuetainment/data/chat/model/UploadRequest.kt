/*
 * Request body that Gson serializes as a nested "attachment" object holding a file's name, size
 * and type.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class UploadRequest(
    @SerializedName("attachment")
    val attachment: Attachment
) {
    data class Attachment(
        @SerializedName("file_name")
        val fileName: String,
        @SerializedName("file_size")
        val fileSize: Long,
        @SerializedName("file_type")
        val fileType: String
    )
}
