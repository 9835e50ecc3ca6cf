package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as CancelVoiceRecorderReference; renaming cancelVoiceRecorder requires updating both
 * strings.
 */
internal class CancelVoiceRecorderReferenceTwo(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "cancelVoiceRecorder",
    "cancelVoiceRecorder()V",
    0
), () -> Unit {
    override fun invoke() = (this.receiver as CirclesViewModel).cancelVoiceRecorder()
}
