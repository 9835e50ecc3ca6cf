package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to updateAudioProgress; "(F)V" is its JVM signature: one float in, nothing
 * returned.
 */
internal class UpdateAudioProgressRef(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, ExpertChatViewModel::class.java,
        "updateAudioProgress",
        "updateAudioProgress(F)V", 0
    ), Function1<Float, Unit> {
    override fun invoke(progress: Float) {
        (receiver as ExpertChatViewModel).updateAudioProgress(progress)
    }
}
