/*
 * Stores the given local recording on the view model and caches its amplitudes by id when it is
 * non-null.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.voice.LocalAudio

internal fun ExpertChatViewModel.setLocalRecordedAudio(localAudio: LocalAudio?) {
    if (localAudio != null) {
        amplitudes[localAudio.id] = localAudio.amplitude
    }
    this.recordedLocalAudio = localAudio
}
