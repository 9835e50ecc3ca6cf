/*
 * Gson model carrying only an attachment's integer id.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class BlastAttachment(
    @SerializedName("id")
    val id: Int,
)
