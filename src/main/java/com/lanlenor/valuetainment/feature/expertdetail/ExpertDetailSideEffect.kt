/*
 * Defines a closed set of effect values; because the class is sealed, a when over it can cover
 * every case, and each case carries the data its handler needs.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

sealed class ExpertDetailSideEffect {
    data class NavigateToChat(val expertEntity: ExpertEntity, val chatId: String?) : ExpertDetailSideEffect()
    data class GuestCheckoutNav(val expertEntity: ExpertEntity) : ExpertDetailSideEffect()
    /**
     * itemToHighlightId may be null, as may chatId in NavigateToChat.
     */
    data class NavigateToPublicQnAs(val expert: FeaturedExpertDto, val itemToHighlightId: String?) :
        ExpertDetailSideEffect()
    data class OpenVideoPlayer(val videoUrl: String) : ExpertDetailSideEffect()
    data class NavigateToBadgesGallery(val expertId: String) : ExpertDetailSideEffect()
}
