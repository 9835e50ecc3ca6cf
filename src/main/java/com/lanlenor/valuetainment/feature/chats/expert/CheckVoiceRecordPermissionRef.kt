/*
 * Wraps an activity as a no-argument callback that runs its voice-record permission check; the
 * receiver must be an ExpertChatActivity or the cast throws.
 */
package com.lanlenor.valuetainment.feature.chats.expert


internal class CheckVoiceRecordPermissionRef(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as ExpertChatActivity).checkVoiceRecordPermission()
    }
}
