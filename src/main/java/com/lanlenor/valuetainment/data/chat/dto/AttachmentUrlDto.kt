/*
 * Gson model of a fetched attachment link, whose type and size are both kept as strings.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

data class AttachmentUrlDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("file_type")
    val fileType: String,
    @SerializedName("file_size")
    val fileSize: String
)
