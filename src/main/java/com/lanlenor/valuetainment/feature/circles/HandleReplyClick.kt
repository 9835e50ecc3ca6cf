/*
 * Handles a tap on the quoted reply inside a message, choosing by the reply's content type rather
 * than the message's own content. It returns null for a null state and Unit otherwise.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.base.playVideo
import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

class HandleReplyClick(private val circlesViewModel: CirclesViewModel, private val fragment: CirclesHomeFragment) : (MessageItemState?) -> Unit? {
    override fun invoke(state: MessageItemState?): Unit? {
        // This is set even when state is null, so view model logic afterwards treats this click as
        // a reply.
        circlesViewModel.isReplyClicked = true
        return state?.let {
            when (it.replyContent) {
                is MessageItemState.Content.VideoMessageItemState -> {
                    val videoUrl = (it.replyContent as MessageItemState.Content.VideoMessageItemState).url
                    fragment.activity?.let { context ->
                        context.playVideo(videoUrl?: "")
                        Unit
                    }
                }

                is MessageItemState.Content.AudioMessageItemState -> {
                    circlesViewModel.replyMediaActionClick(it)
                    Unit
                }

                is MessageItemState.Content.UploadingAudioItemState -> {
                    circlesViewModel.mediaActionClick(it)
                    Unit
                }

                else -> {
                    Unit
                }
            }
        }
    }
}
