/*
 * Forwards removal of one upload, by its id, to the chat's view model as a RemoveUpload intent.
 */
package com.lanlenor.valuetainment.feature.chats.expert

internal class RemoveUploadAction(
    private val activity: ExpertChatActivity,
    private val uploadId: Long
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEventDispatcher(ExpertChatContract.Intent.RemoveUpload(uploadId))
    }
}
