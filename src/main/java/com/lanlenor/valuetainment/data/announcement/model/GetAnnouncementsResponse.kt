package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of GET api/v1/expert/announcements: a status string plus the list under "data".
 */
data class GetAnnouncementsResponse(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("data")
    val data: AnnouncementArrayResponse? = null
)
