package com.lanlenor.valuetainment.data.home.dto

import com.google.gson.annotations.SerializedName

/**
 * The existing private chat between an individual and an expert; id is null when they have none
 * yet.
 */
data class PrivateChatDto(
    @SerializedName("id")
    val id: String?
)
