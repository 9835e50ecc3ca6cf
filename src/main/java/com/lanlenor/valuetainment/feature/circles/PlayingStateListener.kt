/*
 * Playing-state callback that forwards each Boolean to the view model's updatePlayingState.
 */
package com.lanlenor.valuetainment.feature.circles

private class PlayingStateListener(private val viewModel: CirclesViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        viewModel.updatePlayingState(p1)
    }
}
