/*
 * Gson model carrying only the "in_bucket" flag.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

data class Attachment(
    @SerializedName("in_bucket")
    val inBucket: Boolean,
)
