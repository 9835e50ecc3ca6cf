/*
 * Category entry read from JSON, carrying only a nullable name.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName

data class CategoryModel(
    @SerializedName("name")
    val name: String?,
)
