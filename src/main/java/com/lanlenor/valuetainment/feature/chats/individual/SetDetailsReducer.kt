/*
 * Orbit reducer that discards the current state and yields Details for the given chat.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class SetDetailsReducer(
    private val entity: ChatEntity,
    private val messages: MutableList<ChatEntity.Message>
) : (SimpleContext<IndividualChatContract.State>) -> IndividualChatContract.State {
    /**
     * copy keeps every other entity field and replaces only messages with the supplied list.
     */
    override fun invoke(context: SimpleContext<IndividualChatContract.State>) =
        IndividualChatContract.State.Details(
            chatEntity = entity.copy(messages = messages),
        )
}
