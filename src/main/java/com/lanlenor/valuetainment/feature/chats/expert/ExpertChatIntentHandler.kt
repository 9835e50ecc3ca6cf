/*
 * Routes each screen Intent either to an activity method or to the view model's onEventDispatcher.
 * Back, upload, recording and retry are handled by the activity. Next and Refresh are rebuilt to
 * carry the chat id. Play also checks the paged messages. Every other intent is forwarded
 * unchanged.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import android.net.Uri
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.base.playVideo
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatContract.Intent
import com.lanlenor.valuetainment.feature.chats.expert.state.ExpertMessageState

internal class ExpertChatIntentHandler(
  private val activity: ExpertChatActivity,
  private val chatId: String?,
  private val messages: LazyPagingItems<ExpertMessageState>,
) : Function1<Intent, Unit> {
  public override fun invoke(intent: Intent) {
    when {
      intent is Intent.Next -> activity.viewModel.onEventDispatcher(ExpertChatContract.Intent.Submit(intent.message, chatId.toString()
      ));
      intent is Intent.Back -> activity.back();
      intent is Intent.Upload -> activity.uploadVideo();
      intent is Intent.VideoRecord -> activity.recordVideo();
      intent is Intent.Play -> {
        // Searches only the items already loaded in the paging snapshot, so an unloaded message
        // yields null.
        val lastElement: ExpertMessageState? = messages.itemSnapshotList.items.find(fun(it:
            ExpertMessageState): Boolean = it.message.id == intent.messageId)
        ;
        // The view count is updated only for a found public message, but the video plays in every
        // case.
        if(lastElement != null && lastElement.message.public) {
          activity.viewModel.onEventDispatcher(ExpertChatContract.Intent.UpdateMessageViewCount(lastElement));
        }
        activity.playVideo(intent.url);
      }
      intent is Intent.Refresh -> {
        activity.viewModel.onEventDispatcher(ExpertChatContract.Intent.Details(chatId.toString())
        );
      }
      intent is Intent.RetryUpload -> {
        // Retry recompresses and resends the last selected file, and does nothing if no file was
        // selected.
        val filePath: Uri? = activity.selectedFilePath
        if(filePath != null) activity.compressorAndSend(filePath)
      }
      else -> activity.viewModel.onEventDispatcher(intent)
    }
  }
}
