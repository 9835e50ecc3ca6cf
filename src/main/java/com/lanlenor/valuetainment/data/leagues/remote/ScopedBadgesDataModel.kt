/*
 * Holds YearModel entries read from the JSON "years" key, empty by default.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ScopedBadgesDataModel(
    @SerializedName("years")
    val years: List<YearModel> = emptyList()
)
