package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HoldAudioProgressRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ExpertChatViewModel::class.java,
        "holdAudioProgress",
        "holdAudioProgress()V", 0
    ), Function0<Unit> {
    /**
     * The receiver must be an ExpertChatViewModel; any other receiver, or null, fails the cast.
     */
    override fun invoke() {
        (receiver as ExpertChatViewModel).holdAudioProgress()
    }
}
