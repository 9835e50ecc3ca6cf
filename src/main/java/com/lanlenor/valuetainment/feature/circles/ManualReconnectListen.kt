/*
 * Delegates straight to listenForMessages on the same WebSocketManager receiver.
 */
package com.lanlenor.valuetainment.feature.circles

internal suspend fun WebSocketManager.listenAfterReconnect() {
    listenForMessages()
}
