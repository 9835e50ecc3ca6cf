package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * State becomes Details of this entity with the given message list.
 */
internal suspend fun SimpleSyntax<
        IndividualChatContract.State,
        IndividualChatContract.SideEffect,
        >.reduceChatEntity(
    chatEntity: ChatEntity,
    mutableMessages: MutableList<ChatEntity.Message>
) {
    reduce(
        SetDetailsReducer(chatEntity, mutableMessages)
    )
}
