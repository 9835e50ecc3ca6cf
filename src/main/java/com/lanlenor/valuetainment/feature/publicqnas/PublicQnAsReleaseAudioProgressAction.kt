/*
 * Wraps the view model's releaseAudioProgress call as a no-argument function object.
 */
package com.lanlenor.valuetainment.feature.publicqnas

internal class PublicQnAsReleaseAudioProgressAction(private val receiver: PublicQnAsViewModel) : () -> Unit {
    override fun invoke() = receiver.releaseAudioProgress()
}
