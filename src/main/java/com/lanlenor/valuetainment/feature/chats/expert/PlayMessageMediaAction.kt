/*
 * Maps a clicked chat message back to its ExpertMessageState in the paged list and hands it to the
 * view model's mediaActionClick.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal class PlayMessageMediaAction(
  private val messages: LazyPagingItems<ExpertMessageState>,
  private val activity: ExpertChatActivity,
) : Function1<ChatEntity.Message, Unit> {
  public override fun invoke(message: ChatEntity.Message) {
    // Matches by id over the loaded items only, so a message outside the current snapshot is
    // ignored.
    val messageForPlay: ExpertMessageState? = messages.itemSnapshotList.items.find(fun(it:
        ExpertMessageState): Boolean = it.message.id == message.id)
    if(messageForPlay != null){
      activity.viewModel.mediaActionClick(messageForPlay);
    }
  }
}
