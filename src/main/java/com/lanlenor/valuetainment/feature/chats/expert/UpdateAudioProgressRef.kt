package com.lanlenor.valuetainment.feature.chats.expert


/**
 * Bound reference to updateAudioProgress; "(F)V" is its JVM signature: one float in, nothing
 * returned.
 */
internal class UpdateAudioProgressRef(private val receiver: Any?) : Function1<Float, Unit> {
    override fun invoke(progress: Float) {
        (receiver as ExpertChatViewModel).updateAudioProgress(progress)
    }
}
