/*
 * Converts an ExpertEntity into a FeaturedExpertDto. Nullable text fields become empty strings,
 * and counts, rates and rating become zero.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.mapper

import com.lanlenor.valuetainment.base.Mapper
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

class ExpertEntityMapper : Mapper<ExpertEntity, FeaturedExpertDto> {
    override suspend fun map(from: ExpertEntity): FeaturedExpertDto {
        // Several fields are renamed: totalReview becomes reviewsCount, oneToOneVideoCallRate
        // becomes oneToOneVideoRate, oneToFiveVideoCallRate becomes oneToFiveRate, textAnswerRate
        // becomes textQuestionRate and videoAnswerRate becomes questionVideoRate. chatId is always
        // the empty string. urlPicture, biography, isBlocking, leaderboardStats, city, country and
        // categories are copied without defaults. Example: rating null and totalReview 12 give
        // rating 0.0 and reviewsCount 12.
        return FeaturedExpertDto(
            id = from.id ?: "",
            status = from.status ?: "",
            consultationCount = from.consultationCount ?: 0,
            firstName = from.firstName ?: "",
            lastName = from.lastName ?: "",
            urlPicture = from.urlPicture,
            rating = from.rating ?: 0.0f,
            reviewsCount = from.totalReview ?: 0,
            slug = from.slug ?: "",
            chatId = "",
            quickQuestionRate = from.quickQuestionRate ?: 0,
            oneToOneVideoRate = from.oneToOneVideoCallRate ?: 0,
            oneToFiveRate = from.oneToFiveVideoCallRate ?: 0,
            textQuestionRate = from.textAnswerRate ?: 0,
            questionVideoRate = from.videoAnswerRate ?: 0,
            videoCallRate = from.videoCallRate ?: 0,
            extraUserRate = from.extraUserRate ?: 0,
            biography = from.biography,
            byline = from.byline ?: "",
            isBlocking = from.isBlocking,
            leaderboardStats = from.leaderboardStats,
            city = from.city,
            country = from.country,
            categories = from.categories
        )
    }
}
