/*
 * Describes a file to upload to a circle by its name, byte size and MIME type.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

/**
 * Gson writes fileSize under the key "size" and mimeType under "fileType"; only circleId may be
 * null.
 */
data class UploadRequest(
    @SerializedName("circleId")
    val circleId: String?,

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("size")
    val fileSize: Long,

    @SerializedName("fileType")
    val mimeType: String
)
