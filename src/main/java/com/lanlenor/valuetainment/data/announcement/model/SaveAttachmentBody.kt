/*
 * Request body wrapping a single Attachment under the JSON key attachment.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class SaveAttachmentBody(
    @SerializedName("attachment")
    val attachment: Attachment
)
