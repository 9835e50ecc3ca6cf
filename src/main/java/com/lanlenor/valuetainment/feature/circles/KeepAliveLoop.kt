/*
 * Suspends, polling every 100 ms, until awaitingPong reads false.
 */
package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.delay

internal suspend fun WebSocketManager.waitForPong() {
    while (awaitingPong.get()) delay(100)
}
