/*
 * Runs one connected session: it stores the session, marks the manager connected, resets retry
 * state and flushes pending messages. It then runs keep-alive and message listening in the session
 * scope until both end.
 */
package com.lanlenor.valuetainment.feature.circles

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import kotlinx.coroutines.launch

internal suspend fun WebSocketManager.handleSession(session: DefaultClientWebSocketSession) {
    this.webSocketSession = session
    println("WebSocket connected.")
    updateConnectionState(true)
    sessionActive.set(true)
    _isReconnecting.value = false
    this.retryCount = 0
    sendPendingMessages()
    val keepAliveJob = session.launch {
        keepAlive()
    }
    try {
        // Stops any listener from an earlier session before a new one starts.
        listenerJob?.cancel()
        listenerJob = session.launch {
            listenForMessages()
        }
        keepAliveJob.join()
        listenerJob?.join()
    } finally {
        keepAliveJob.cancel()
        listenerJob?.cancel()
        sessionActive.set(false)
        updateConnectionState(false)
    }
}
