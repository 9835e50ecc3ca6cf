/*
 * Gson model mapping JSON keys spelled like the Content-Type and Content-Disposition HTTP headers.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class BlastHeaders(
    @SerializedName("Content-Type")
    val contentType: String,
    @SerializedName("Content-Disposition")
    val contentDisposition: String,
)
