/*
 * Gson target for the create-attachment reply, holding an optional Data block beside a CircleError
 * list.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName

data class CreateAttachmentResponse(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("errors")
    val errors: List<CircleError>
) {
    /**
     * JSON keys map to renamed properties: presignedUrl fills fileUrl, id fills attachmentId and
     * fileType fills mimeType.
     */
    data class Data(
        @SerializedName("id")
        val attachmentId: String,
        @SerializedName("presignedUrl")
        val fileUrl: String,
        @SerializedName("bucket")
        val bucket: String,
        @SerializedName("key")
        val key: String?,
        @SerializedName("region")
        val region: String?,
        @SerializedName("fileType")
        val mimeType: String?,
        @SerializedName("size")
        val size: Long?,
        @SerializedName("inBucket")
        val inBucket: Boolean?
    )
}
