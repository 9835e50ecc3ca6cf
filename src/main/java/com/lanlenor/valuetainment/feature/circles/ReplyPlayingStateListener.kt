/*
 * Playing-state callback for reply audio that forwards each Boolean to the view model's
 * updateReplyPlayingState.
 */
package com.lanlenor.valuetainment.feature.circles

private class ReplyPlayingStateListener(private val viewModel: CirclesViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.updateReplyPlayingState(p1)
    }
}
