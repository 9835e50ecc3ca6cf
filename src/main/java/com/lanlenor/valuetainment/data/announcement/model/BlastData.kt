/*
 * Gson model holding an attachment and a URL object with its header values, read from JSON.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class BlastData(
    @SerializedName("attachment")
    val attachment: BlastAttachment,
    @SerializedName("url")
    val url: BlastUrl
)
