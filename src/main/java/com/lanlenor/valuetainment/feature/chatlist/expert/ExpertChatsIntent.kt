/*
 * Closed set of intents: request a list of one ExpertChatsListType, refresh with no payload, or
 * select one ChatListItemEntity.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType

sealed interface ExpertChatsIntent {

    data class List(
        val type: ExpertChatsListType
    ) : ExpertChatsIntent

    /**
     * Carries no data, so every use is the same singleton instance.
     */
    data object Refresh : ExpertChatsIntent

    data class SelectItem(
        val chat: ChatListItemEntity
    ) : ExpertChatsIntent

}
