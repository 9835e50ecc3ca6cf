package com.lanlenor.valuetainment.feature.chats.expert

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Unlike the other references, this one binds the activity, not the view model.
 */
internal class CheckVoiceRecordPermissionRef(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, ExpertChatActivity::class.java,
    "checkVoiceRecordPermission", "checkVoiceRecordPermission()V", 0
), Function0<Unit> {
    override fun invoke() {
        (receiver as ExpertChatActivity).checkVoiceRecordPermission()
    }
}
