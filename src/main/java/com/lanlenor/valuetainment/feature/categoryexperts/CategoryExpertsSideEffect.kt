/*
 * One-off events for the category experts screen, in three cases: go to login, start the guest
 * checkout with prepared chat args, or open a chat with an expert, where chatId may be null.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs

sealed class CategoryExpertsSideEffect {
    data object NavigateToLogin : CategoryExpertsSideEffect()
    data class GuestCheckoutFlow(val arg: IndividualChatArgs) : CategoryExpertsSideEffect()
    data class NavigateToChat(val chatId: String?, val expertDto: FeaturedExpertDto) :
        CategoryExpertsSideEffect()
}
