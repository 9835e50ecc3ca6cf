/*
 * Gson-mapped reply for a paged list of an expert's reviews. The top level holds paging flags and
 * total rating and review counts, and the reviews themselves sit under data.reviews. Each review
 * can embed the individual who wrote it.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON comes through as null instead of
 * failing the parse.
 */
data class ExpertReviewResponse(
    @SerializedName("data") val reviewData: ReviewData?,
    @SerializedName("last_page") val lastPage: Boolean?,
    @SerializedName("next_page") val nextPage: Int?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("reviews_count") val reviewsCount: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("total_ratings") val totalRatings: Int?,
    @SerializedName("total_reviews") val totalReviews: Int?,
) {
    data class ReviewData(
        @SerializedName("reviews") val reviews: List<ReviewModel>?
    )
    /**
     * The non-null isDefaultFeedback reads as false when its key is absent.
     */
    data class ReviewModel(
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("feedback")
        val feedback: String?,
        @SerializedName("rating")
        val rating: Double?,
        @SerializedName("reviewed_at")
        val reviewedAt: String?,
        @SerializedName("updated_at")
        val updatedAt: String? = null,
        @SerializedName("was_helpful")
        val wasHelpful: Boolean? = null,
        @SerializedName("individual")
        val individual: IndividualUser? = null,
        @SerializedName("review_type")
        val answerType: String? = null,
        @SerializedName("default_feedback")
        val isDefaultFeedback: Boolean = false
    )

    data class IndividualUser(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("username")
        val userName: String? = null,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
    ) {
        /**
         * Joins the two name parts with one space; a null part is inserted as the literal text
         * null.
         */
        fun fullName() = "$firstName $lastName"
    }
}
