/*
 * Gson model for a leaderboard category that carries only its name.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class ScopedCategoryModel(
    @SerializedName("name")
    val name: String?
)
