/*
 * Gson-mapped month entry holding a nullable label and its scoped badges, empty by default.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class MonthModel(

    @SerializedName("month")
    val month: String?,

    @SerializedName("badges")
    val badges: List<ScopedBadgeModel> = emptyList()
)
