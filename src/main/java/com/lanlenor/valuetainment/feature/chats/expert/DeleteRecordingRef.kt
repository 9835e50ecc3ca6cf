package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DeleteRecordingRef(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ExpertChatViewModel::class.java,
        "deleteRecording",
        "deleteRecording()V", 0
    ), Function0<Unit> {
    /**
     * Fails with a cast exception unless it was constructed with the view model.
     */
    override fun invoke() {
        (receiver as ExpertChatViewModel).deleteRecording()
    }
}
