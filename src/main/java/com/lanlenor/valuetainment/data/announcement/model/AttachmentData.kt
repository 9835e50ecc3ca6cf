/*
 * Gson model carrying only an attachment's "file_name".
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class AttachmentData(
    @SerializedName("file_name")
    val fileName: String,
)
