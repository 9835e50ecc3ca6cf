/*
 * One year of the badge list; the JSON "months" key fills the field named data.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class BadgesListResponseDataYear(
    @SerializedName("year")
    val year: Int,
    @SerializedName("months")
    val data: List<BadgesListResponseDataMonth>
)
