package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReleaseAudioProgressReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "releaseAudioProgress",
    "releaseAudioProgress()V",
    0
), () -> Unit {
    /**
     * Casts the receiver on every invoke; a non-CirclesViewModel receiver throws here.
     */
    override fun invoke() = (this.receiver as CirclesViewModel).releaseAudioProgress()
}
