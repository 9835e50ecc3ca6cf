package com.lanlenor.valuetainment.data.authentication.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.StatsModel
import kotlinx.parcelize.Parcelize

/**
 * The individual profile of a user (data.user.individual). Parcelable so it can be handed to the
 * user detail screen in an Intent.
 */
@Parcelize
data class UserIndividual(
    @SerializedName("id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("url_picture") val urlPicture: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("byline") val byLine: String? = null,
    @SerializedName("biography") val biography: String? = null,
    @SerializedName("website_url") val webSiteUrl: String? = null,
    @SerializedName("linkedin_url") val linkedInUrl: String? = null,
    @SerializedName("twitter_url") val twitterUrl: String? = null,
    @SerializedName("instagram_url") val instagramUrl: String? = null,
    @SerializedName("total_consultations") val totalConsultations: Int? = null,
    @SerializedName("unique_expert_interactions") val uniqueExpertInteractions: Int? = null,
    @SerializedName("profile_views") val profileViews: Int? = null,
    @SerializedName("chat_service_id") val chatServiceId: String? = null,
    @SerializedName("has_stripe_payment_method") val hasStripePaymentMethod: Boolean? = null,
    @SerializedName("leaderboard") val leaderboardStats: StatsModel? = null,
    @SerializedName("score") val score: Int? = null,
) : Parcelable
