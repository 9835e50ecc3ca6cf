/*
 * Wraps the view model's holdAudioProgress call as a no-argument function object.
 */
package com.lanlenor.valuetainment.feature.publicqnas

internal class PublicQnAsHoldAudioProgressAction(private val receiver: PublicQnAsViewModel) : () -> Unit {
    override fun invoke() = receiver.holdAudioProgress()
}
