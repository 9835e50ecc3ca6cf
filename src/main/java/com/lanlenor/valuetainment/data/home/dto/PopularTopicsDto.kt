/*
 * Groups experts under one popular topic, pairing the topic's category name with its numeric id.
 */
package com.lanlenor.valuetainment.data.home.dto

import com.google.gson.annotations.SerializedName

data class PopularTopicsDto(
  @SerializedName("category") val category: String,
  @SerializedName("category_id") val categoryId: Int,
  @SerializedName("experts") val experts: List<FeaturedExpertDto>
)
