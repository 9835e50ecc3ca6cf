/*
 * Models the home screen response as three lists: featured experts, trending public Q&A
 * conversations and popular topics. Each list is read from its own JSON key.
 */
package com.lanlenor.valuetainment.data.home.dto

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto

data class HomeDto(
  @SerializedName("featured_experts") val featuredExperts: List<FeaturedExpertDto>,
  @SerializedName("trending_conversations") val trendingConversations: List<PublicQnADto>,
  @SerializedName("popular_topics") val popularTopics: List<PopularTopicsDto>
)
