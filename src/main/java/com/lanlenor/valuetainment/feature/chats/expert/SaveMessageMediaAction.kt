/*
 * Saves a message's media only after the external storage permission callback reports it was
 * granted. A denial leaves toggleSavingMedia uncalled.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.data.chat.dto.ChatEntity

internal class SaveMessageMediaAction(
  private val activity: ExpertChatActivity,
) : Function1<ChatEntity.Message, Unit> {
  public override fun invoke(message: ChatEntity.Message) {
    activity.requestExternalStoragePermission(fun(isGranted: Boolean) {
      if (isGranted) activity.viewModel.toggleSavingMedia(message)
    })
  }
}
