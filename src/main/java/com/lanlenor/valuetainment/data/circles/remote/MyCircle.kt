/*
 * Gson model for one circle in a list response; every field is nullable, so any key missing from
 * the JSON is read as null.
 */
package com.lanlenor.valuetainment.data.circles.remote

import com.google.gson.annotations.SerializedName

data class MyCircle(
    @SerializedName("id")
    val id: String?,
    @SerializedName("latestMessages")
    val latestMessages: List<LatestMessages>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("unreadCount")
    val unreadCount: Int?,
    @SerializedName("thumbnail")
    val thumbnail: String?
)
