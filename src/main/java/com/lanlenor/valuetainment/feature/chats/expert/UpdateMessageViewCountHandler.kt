/*
 * Takes a chat message and asks the view model to count a view of it. The message is matched by id
 * against the loaded paging items, so the dispatched intent carries the ExpertMessageState rather
 * than the raw entity.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal class UpdateMessageViewCountHandler(
    private val messages: LazyPagingItems<ExpertMessageState>,
    private val activity: ExpertChatActivity
) : Function1<ChatEntity.Message, Unit> {

    override fun invoke(message: ChatEntity.Message) {
        // Only items already loaded into the snapshot are searched; if none has this id, nothing
        // is dispatched.
        messages.itemSnapshotList.items.find { it.message.id == message.id }?.let { selectedMessage ->
            if (message.public && message.senderType == "Expert") {
                // Reached only for public messages whose senderType is exactly "Expert", since the
                // string match is case-sensitive.
                activity.viewModel.onEventDispatcher(
                    ExpertChatContract.Intent.UpdateMessageViewCount(
                        selectedMessage
                    )
                )
            }
        }
    }
}
