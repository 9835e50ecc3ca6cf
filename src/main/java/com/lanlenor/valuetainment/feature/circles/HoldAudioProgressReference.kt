package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and descriptor strings must be updated if holdAudioProgress is renamed.
 */
internal class HoldAudioProgressReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "holdAudioProgress",
    "holdAudioProgress()V",
    0
), () -> Unit {
    override fun invoke() = (this.receiver as CirclesViewModel).holdAudioProgress()
}
