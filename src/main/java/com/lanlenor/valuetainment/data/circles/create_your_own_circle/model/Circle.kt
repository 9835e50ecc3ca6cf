/*
 * Nullable circle fields; Gson reads and writes thumbnailId under the JSON key thumbnail_id.
 */
package com.lanlenor.valuetainment.data.circles.create_your_own_circle.model

import com.google.gson.annotations.SerializedName

data class Circle(
    val name: String?,
    val description: String?,
    @SerializedName("thumbnail_id")
    val thumbnailId: String?
)
