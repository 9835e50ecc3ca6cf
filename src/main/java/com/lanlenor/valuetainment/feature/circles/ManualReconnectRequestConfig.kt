/*
 * Request setup that points a WebSocket request at the manager's wsUrl and adds a Bearer
 * Authorization header, using a token fixed when the object is built.
 */
package com.lanlenor.valuetainment.feature.circles

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders

internal class ManualReconnectRequestConfig(
    private val manager: WebSocketManager,
    private val accessToken: String,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.url(manager.wsUrl)
        builder.header(HttpHeaders.Authorization, "Bearer $accessToken")
    }
}
