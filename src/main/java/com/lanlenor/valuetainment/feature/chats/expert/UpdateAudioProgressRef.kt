package com.lanlenor.valuetainment.feature.chats.expert


/**
 * Bound to the view model: forwards one progress value to updateAudioProgress.
 */
internal class UpdateAudioProgressRef(private val receiver: Any?) : Function1<Float, Unit> {
    override fun invoke(progress: Float) {
        (receiver as ExpertChatViewModel).updateAudioProgress(progress)
    }
}
