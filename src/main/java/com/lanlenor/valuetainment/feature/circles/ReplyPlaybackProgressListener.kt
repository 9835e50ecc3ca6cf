/*
 * Progress callback for reply audio that forwards each Long value to the view model's
 * updateReplyPlaybackProgress.
 */
package com.lanlenor.valuetainment.feature.circles

private class ReplyPlaybackProgressListener(private val viewModel: CirclesViewModel) :
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        viewModel.updateReplyPlaybackProgress(p1)
    }
}
