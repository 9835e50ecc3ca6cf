package com.lanlenor.valuetainment.data.advertisement.model

import com.google.gson.annotations.SerializedName

/**
 * One promotional banner returned by the advertisements endpoint.
 */
data class AdvertisementModel(
    val id: Int?,
    /** Banner headline. */
    val header: String?,
    /** Supporting body copy under the header. */
    val content: String?,
    /** Link the banner points to. */
    val url: String?,
    /** Display priority. */
    val priority: Int?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("end_date")
    val endDate: String?
)
