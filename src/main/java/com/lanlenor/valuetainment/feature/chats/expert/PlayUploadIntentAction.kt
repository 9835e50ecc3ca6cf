/*
 * Wraps an upload id in a PlayUpload intent and dispatches it through the activity's view model.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class PlayUploadIntentAction(
  private val activity: ExpertChatActivity,
) : Function1<Long, Unit> {
  public override fun invoke(uploadId: Long) {
    activity.viewModel.onEventDispatcher(ExpertChatContract.Intent.PlayUpload(uploadId));
  }
}
