/*
 * Function object that returns the view model's current playingLocalAudio, possibly null, reading
 * it afresh on each call.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.voice.LocalAudio

internal class PlayingAudioProvider(private val model: CirclesViewModel) :
    (() -> LocalAudio?) {
    override fun invoke(): LocalAudio? {
        return model.playingLocalAudio
    }
}
