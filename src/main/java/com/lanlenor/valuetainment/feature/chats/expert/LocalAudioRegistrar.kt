/*
 * Stores a LocalAudio and its amplitude in the view model's two maps under the same id, replacing
 * any earlier entries.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.voice.LocalAudio

private class LocalAudioRegistrar(
    private val model: ExpertChatViewModel,
    private val audioId: String,
    private val localAudio: LocalAudio,
) {
    suspend operator fun invoke() {
        model.localAudios[audioId] = localAudio
        model.amplitudes[audioId] = localAudio.amplitude
    }
}
