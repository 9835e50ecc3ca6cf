/*
 * Holds one expert record as Gson maps it from JSON, binding each property to its snake_case key
 * through @SerializedName. It also derives a display name and a verified flag from the parsed
 * fields.
 */
package com.lanlenor.valuetainment.data.home.dto

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.leagues.model.StatsModel

/**
 * Gson can build instances without running this constructor. A missing key can then leave null or
 * zero in a property typed as non-null, and the null default on leaderboard is not applied.
 */
data class FeaturedExpertDto(
  @SerializedName("id") val id: String,
  @SerializedName("status") val status: String,
  @SerializedName("consultation_count") val consultationCount: Int,
  @SerializedName("first_name") val firstName: String,
  @SerializedName("last_name") val lastName: String,
  @SerializedName("url_picture") val urlPicture: String?,
  @SerializedName("rating") val rating: Float,
  @SerializedName("reviews_count") val reviewsCount: Int,
  @SerializedName("slug") val slug: String,
  @SerializedName("private_chat_id") val chatId: String?,
  @SerializedName("quick_question_rate") val quickQuestionRate: Int,
  @SerializedName("one_to_one_video_call_rate") val oneToOneVideoRate: Int,
  @SerializedName("one_to_five_video_call_rate") val oneToFiveRate: Int,
  @SerializedName("quick_question_text_rate") val textQuestionRate: Int,
  @SerializedName("quick_question_video_rate") val questionVideoRate: Int,
  @SerializedName("video_call_rate") val videoCallRate: Int,
  @SerializedName("extra_user_rate") val extraUserRate: Int,
  @SerializedName("biography") val biography: String?,
  @SerializedName("byline") val byline: String?,
  @SerializedName("is_blocking") val isBlocking: Boolean?,
  @SerializedName("leaderboard") val leaderboardStats: StatsModel? = null,
  @SerializedName("country") val country: String?,
  @SerializedName("city") val city: String?,
  @SerializedName("categories") val categories: List<CategoryEntity>?
) {
  /**
   * Joins the two names with a single space, so "Ada" and "Lee" give "Ada Lee".
   */
  val fullName: String
    get() = "$firstName $lastName"

  /**
   * Uses an exact, case-sensitive match, so "Verified" or any other status counts as not verified.
   */
  val isVerified: Boolean
    get() = status == "verified"
}
