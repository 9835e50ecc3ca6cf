/*
 * Turns the view model's releaseAudioProgress into a no-argument callback; a receiver that is not
 * an ExpertChatViewModel makes the cast throw.
 */
package com.lanlenor.valuetainment.feature.chats.expert


internal class ReleaseAudioProgressRef(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as ExpertChatViewModel).releaseAudioProgress()
    }
}
