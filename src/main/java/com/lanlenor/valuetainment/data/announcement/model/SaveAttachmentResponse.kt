/*
 * Gson response model: success is held as a String, not a Boolean, beside an AttachmentData
 * payload.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class SaveAttachmentResponse(
    @SerializedName("success")
    val success: String,
    @SerializedName("data")
    val data: AttachmentData
)
