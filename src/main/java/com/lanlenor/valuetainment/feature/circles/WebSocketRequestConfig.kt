/*
 * Sets the same URL and Bearer header as ManualReconnectRequestConfig, but reads the token from a
 * shared ObjectRef each time invoke runs, so a refreshed token is picked up.
 */
package com.lanlenor.valuetainment.feature.circles

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import kotlin.jvm.internal.Ref

internal class WebSocketRequestConfig(
    private val manager: WebSocketManager,
    private val accessToken: Ref.ObjectRef<String>,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.url(manager.wsUrl)
        builder.header(HttpHeaders.Authorization, "Bearer ${accessToken.element}")
    }
}
