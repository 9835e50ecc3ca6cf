/*
 * Renders the voice-message card at full width inside an animated-visibility scope and passes
 * dismissal to the given callback. Through hazeChild, the card shows the blurred content of the
 * haze source that uses the same HazeState.
 */
package com.lanlenor.valuetainment.feature.chats.expert.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanlenor.valuetainment.feature.chats.expert.component.VoiceMessageAvailableCard

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeChild

private class VoiceMessageAvailableContent(
    private val dismissVoiceFeature: () -> Unit,
    private val hazeState: HazeState
) {
    /**
     * This is a member extension on AnimatedVisibilityScope, so it can only be called with such a
     * scope as its receiver.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        VoiceMessageAvailableCard(
            dismissVoiceFeature,
            Modifier.fillMaxWidth().hazeChild(hazeState),
        )
    }
}
