/*
 * Copies a FeaturedExpertEntity into a FeaturedExpertDto field by field under the same names.
 * Unlike ExpertEntityMapper, it renames nothing and fills in hardly any defaults.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.mapper

import com.lanlenor.valuetainment.base.Mapper
import com.lanlenor.valuetainment.data.dashboard.experts.model.FeaturedExpertEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

class FeaturedExpertEntityMapper : Mapper<FeaturedExpertEntity, FeaturedExpertDto> {

    override suspend fun map(from: FeaturedExpertEntity): FeaturedExpertDto {
        // Only rating and reviewsCount get fallbacks. Every other field is passed as is, so its
        // type must already fit the DTO parameter. chatId is taken from the entity, whereas
        // ExpertEntityMapper always leaves it empty. Example: rating null and reviewsCount 5 give
        // rating 0.0 and reviewsCount 5.
        return FeaturedExpertDto(
            id = from.id,
            status = from.status,
            consultationCount = from.consultationCount,
            firstName = from.firstName,
            lastName = from.lastName,
            urlPicture = from.urlPicture,
            rating = from.rating ?: 0F,
            reviewsCount = from.reviewsCount ?: 0,
            slug = from.slug,
            chatId = from.chatId,
            quickQuestionRate = from.quickQuestionRate,
            oneToOneVideoRate = from.oneToOneVideoRate,
            oneToFiveRate = from.oneToFiveRate,
            textQuestionRate = from.textQuestionRate,
            questionVideoRate = from.questionVideoRate,
            videoCallRate = from.videoCallRate,
            extraUserRate = from.extraUserRate,
            biography = from.biography,
            byline = from.byline,
            isBlocking = from.isBlocking,
            leaderboardStats = from.leaderboardStats,
            city = from.city,
            country = from.country,
            categories = from.categories
        )
    }
}
