/*
 * Builds a JSON body that pairs an attachment reference with a make_public flag, using the
 * annotated key names.
 */
package com.lanlenor.valuetainment.data.chat.model

import com.google.gson.annotations.SerializedName

data class ChatAttachmentUpdateRequest(
    @SerializedName("attachment")
    val attachment: Attachment,
    @SerializedName("make_public")
    val makePublic: Boolean,


    ) {
    /**
     * Gson nests this under "attachment" and writes attachmentId as "id".
     */
    data class Attachment(
        @SerializedName("in_bucket")
        val inBucket: Boolean,
        @SerializedName("id")
        val attachmentId: String
    )
}
