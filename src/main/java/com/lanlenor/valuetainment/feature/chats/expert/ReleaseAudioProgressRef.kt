package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound, argument-free reference to releaseAudioProgress; the receiver must be an
 * ExpertChatViewModel.
 */
internal class ReleaseAudioProgressRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ExpertChatViewModel::class.java,
        "releaseAudioProgress",
        "releaseAudioProgress()V", 0
    ), Function0<Unit> {
    override fun invoke() {
        (receiver as ExpertChatViewModel).releaseAudioProgress()
    }
}
