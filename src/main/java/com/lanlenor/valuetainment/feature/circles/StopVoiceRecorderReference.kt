package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and the signature string must match stopVoiceRecorder's parameterless form.
 */
internal class StopVoiceRecorderReference(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    CirclesViewModel::class.java,
    "stopVoiceRecorder",
    "stopVoiceRecorder()V",
    0
), () -> Unit {
    override fun invoke() = (this.receiver as CirclesViewModel).stopVoiceRecorder()
}
