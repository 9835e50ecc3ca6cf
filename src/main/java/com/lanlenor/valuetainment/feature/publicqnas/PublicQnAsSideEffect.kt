/*
 * Declares the closed set of navigation and UI actions the public Q&A feature can emit, so a when
 * over PublicQnAsSideEffect can cover every case without an else branch.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs

sealed class PublicQnAsSideEffect {
    data object NavigateToLogin : PublicQnAsSideEffect()
    data class NavigateToCallSchedule(val expertDto: FeaturedExpertDto) : PublicQnAsSideEffect()
    data class OpenVideoPlayer(val videoUrl: String) : PublicQnAsSideEffect()
    data class NavigateToChat(
        val chatId: String?,
        val expertDto: FeaturedExpertDto
    ) : PublicQnAsSideEffect()

    /**
     * Holds a refreshed count for one item, keyed by messageId.
     */
    data class UpdateItemViewCount(val messageId: String, val viewCount: Long) :
        PublicQnAsSideEffect()

    data class GuestCheckoutFlow(val args: IndividualChatArgs) : PublicQnAsSideEffect()
}
