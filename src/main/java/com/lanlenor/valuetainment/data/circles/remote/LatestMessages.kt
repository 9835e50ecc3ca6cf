/*
 * One recent message's send time, type and content, each kept as a nullable string.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class LatestMessages(
    @SerializedName("sentAt")
    val sentAt: String?,
    @SerializedName("messageType")
    val messageType: String?,
    @SerializedName("content")
    val content: String?
)
