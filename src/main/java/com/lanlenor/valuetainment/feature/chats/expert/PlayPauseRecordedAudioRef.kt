package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlayPauseRecordedAudioRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ExpertChatViewModel::class.java,
        "playPauseRecordedAudio",
        "playPauseRecordedAudio()V", 0
    ), Function0<Unit> {
    /**
     * Casts the bound receiver back; a receiver of another type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as ExpertChatViewModel).playPauseRecordedAudio()
    }
}
