/*
 * Wraps the JSON "data" integer list; it is null when absent.
 */
package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

data class WaveFormData(
    @SerializedName("data")
    val data: List<Int>?,
)
