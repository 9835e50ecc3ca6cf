/*
 * Progress callback that forwards each Long value to the view model's updatePlaybackProgress.
 */
package com.lanlenor.valuetainment.feature.circles

private class PlaybackProgressListener(private val viewModel: CirclesViewModel) :
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        viewModel.updatePlaybackProgress(p1)
    }
}
