/*
 * Holds an expert's first and last name, read from JSON.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName

data class Expert(
    @SerializedName("first_name")
    val name: String,
    @SerializedName("last_name")
    val lastName: String
)
