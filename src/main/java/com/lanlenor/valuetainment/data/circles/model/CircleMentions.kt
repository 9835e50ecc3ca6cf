/*
 * Pairs a mentioned user's id with a slug, mapped by Gson names and also usable with kotlinx
 * serialization.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CircleMentions(
    @SerializedName("userId") val userId: String,
    @SerializedName("slug") val slug: String
)
