/*
 * Gson wrapper that maps the JSON "announcements" array to announcement entities.
 */
package com.lanlenor.valuetainment.data.announcement.model

import com.google.gson.annotations.SerializedName

class AnnouncementArrayResponse(
    @SerializedName("announcements")
    val announcements: List<AnnouncementEntity>
)
