package com.lanlenor.valuetainment.data.chat.dto

import com.google.gson.annotations.SerializedName

/**
 * Preview image of a video attachment or answer; url is null when none was made.
 */
data class PreviewThumbnail(
    @SerializedName("url")
    val url: String?
)
