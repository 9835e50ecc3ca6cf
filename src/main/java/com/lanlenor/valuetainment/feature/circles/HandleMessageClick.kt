/*
 * Dispatches a tap on a chat message by the type of its main content. Video opens a player through
 * the hosting activity. Audio and uploading audio go to the view model's media action. Any other
 * content does nothing.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.base.playVideo
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class HandleMessageClick(
    private val circlesViewModel: CirclesViewModel,
    private val fragment: CirclesHomeFragment,
) : (MessageItemState?) -> Unit {
    override fun invoke(state: MessageItemState?) {
        // This is cleared before the null check, so even a null state marks the click as not a
        // reply.
        circlesViewModel.isReplyClicked = false
        state?.let {
            when (it.content) {
                is MessageItemState.Content.VideoMessageItemState -> {
                    val videoUrl = (it.content as MessageItemState.Content.VideoMessageItemState).url
                    // A null URL skips playback entirely, as does a fragment with no activity.
                    if (videoUrl != null) {
                        fragment.activity?.let { context ->
                            context.playVideo(videoUrl)
                        }
                    }
                }

                is MessageItemState.Content.AudioMessageItemState -> {
                    circlesViewModel.mediaActionClick(it)
                }

                is MessageItemState.Content.UploadingAudioItemState -> {
                    circlesViewModel.mediaActionClick(it)
                }

                else -> {}
            }
        }
    }
}
