package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ExplicitPinnedMessagesLoad(
    private val circlesViewModel: CirclesViewModel,
    private val circleData: CircleDetailsArgumentsData
) {
    /**
     * The scope argument is unused. If the calling coroutine is cancelled during the delay, the
     * pinned messages never load.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Load the circle first
        circlesViewModel.getCircleById()
        println("CirclesChatScreen: Explicitly loading pinned messages with circleId=${circleData.circleId}")
        // Pinned messages are loaded one second after the circle request
        delay(1000)
        // Load all pinned messages with a forced refresh
        circlesViewModel.loadAllPinnedMessages(true)
    }
}
