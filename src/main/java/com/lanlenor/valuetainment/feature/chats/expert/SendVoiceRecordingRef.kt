package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-arity reference to sendVoiceRecording, bound to the view model passed as receiver.
 */
internal class SendVoiceRecordingRef(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        ExpertChatViewModel::class.java,
        "sendVoiceRecording",
        "sendVoiceRecording()V",
        0
    ),
    Function0<Unit> {
    override fun invoke() {
        (receiver as ExpertChatViewModel).sendVoiceRecording()
    }
}
