/*
 * Holds one leaderboard row: user id, rank, names, scores, image and review counts, all nullable.
 */
package com.lanlenor.valuetainment.data.leagues.model

data class LeaderboardListingModel(
    val userId: String?,
    var rank: Int?,
    var name: String?,
    var lastName: String?,
    var totalScore: Int?,
    val points: Int?,
    val currentScore: Int?,
    var leageTopPlace: Int?,
    var imageUrl: String?,
    var totalReviews: Int?,
    var totalMinnects: Int?,
    var uniqueReviews: Int?
) {
    /**
     * Null name parts are interpolated as the text null, and the separating space is always
     * present.
     */
    fun getFullName(): String = "$name $lastName"
}
