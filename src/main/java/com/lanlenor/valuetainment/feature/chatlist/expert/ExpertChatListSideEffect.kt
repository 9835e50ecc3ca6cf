/*
 * Defines one-shot events the expert chat list sends to its screen.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

sealed class ExpertChatListSideEffect {
    data class ShowPublicQASheet(val discount: String) : ExpertChatListSideEffect()
}
