package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelVoiceRecorderReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "cancelVoiceRecorder",
    "cancelVoiceRecorder()V",
    0
), () -> Unit {
    /**
     * A receiver that is not a CirclesViewModel fails here on invoke, not at construction.
     */
    override fun invoke() = (this.receiver as CirclesViewModel).cancelVoiceRecorder()
}
