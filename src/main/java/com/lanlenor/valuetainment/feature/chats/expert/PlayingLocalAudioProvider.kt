/*
 * Exposes the view model's currently playing local audio as a no-argument function that reads the
 * value on each call and may return null.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import com.lanlenor.valuetainment.voice.LocalAudio

internal class PlayingLocalAudioProvider(private val model: ExpertChatViewModel) :
    () -> LocalAudio? {
    override fun invoke(): LocalAudio? {
        return model.playingLocalAudio
    }
}
