/*
 * Request body for updating expert rates, pairing the user's rates with category ids.
 */
package com.lanlenor.valuetainment.data.profile.model

import com.google.gson.annotations.SerializedName

data class UpdateExpertRates(
    @SerializedName("user") val user: ExpertRatesUser,
    @SerializedName("categories") val categories: List<Int>,
)
