/*
 * Plays the preview video at the given path in the host activity. Does nothing if the fragment has
 * no activity.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.base.playVideo

internal class PlayPreviewAction(
    private val fragment: CirclesHomeFragment,
    private val previewPath: String,
) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let { activity ->
            activity.playVideo(previewPath)
        }
    }
}
