/*
 * Calls holdAudioProgress on the receiver, which must be a CirclesViewModel when invoked.
 */
package com.lanlenor.valuetainment.feature.circles


internal class HoldAudioProgressReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() = (this.receiver as CirclesViewModel).holdAudioProgress()
}
