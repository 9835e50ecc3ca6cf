/*
 * Suspends until the WebSocketManager's refreshAccessToken returns and passes its nullable token
 * straight back.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.circles.WebSocketManager

suspend fun newToken(webSocketManager: WebSocketManager): String? {
    return webSocketManager.refreshAccessToken()
}
