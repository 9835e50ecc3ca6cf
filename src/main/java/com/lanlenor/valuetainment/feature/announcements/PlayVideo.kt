package com.lanlenor.valuetainment.feature.announcements

import com.lanlenor.valuetainment.base.playVideo

// PlayVideo: plays the selected video if the fragment is attached to an activity.
class PlayVideo(
    private val fragment: AnnouncementsFragment
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.activity
        // A detached fragment has no activity, and the tap is then ignored.
        if (activity != null) {
            activity.playVideo(fragment.viewModel.uri.toString())
        }
    }
}
