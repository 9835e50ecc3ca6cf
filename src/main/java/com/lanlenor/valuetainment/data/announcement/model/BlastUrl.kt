/*
 * Gson model pairing a URL string with the header values stored beside it.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class BlastUrl(
    @SerializedName("url")
    val url: String,
    @SerializedName("headers")
    val headers: BlastHeaders
)
