/*
 * A suspend callback ignoring its coroutine scope that only prints one fixed line.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import kotlinx.coroutines.CoroutineScope

internal object NoPinnedMessagesEffect : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        println("CirclesChatScreen: No pinned messages to display")
    }
}
