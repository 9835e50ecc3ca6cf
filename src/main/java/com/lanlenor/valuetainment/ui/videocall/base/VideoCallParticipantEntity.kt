/*
 * Pairs a remote or local video call participant with the display name shown for it.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import com.twilio.video.LocalParticipant
import com.twilio.video.RemoteParticipant

class VideoCallParticipantEntity(
    val participant: RemoteParticipant? = null,
    val localParticipant: LocalParticipant? = null,
    val name: String
)
