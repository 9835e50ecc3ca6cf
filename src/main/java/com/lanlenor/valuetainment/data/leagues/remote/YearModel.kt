/*
 * A year with its months; absent keys fall back to 0 and an empty list.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class YearModel(
    @SerializedName("year") val year: Int?= 0,
    @SerializedName("months") val months: List<MonthModel> = emptyList(),
)
