/*
 * Configures a Ktor CIO HttpClient by installing the WebSockets plugin and setting the trust
 * manager the engine uses for HTTPS connections.
 */
package com.lanlenor.valuetainment.feature.circles

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.websocket.WebSockets
import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object WebSocketClientConfig : (HttpClientConfig<CIOEngineConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<CIOEngineConfig>) {
        config.install(WebSockets)
        config.engine {
            https {
                // Trust manager backed by the platform's default trust store
                val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
                )
                trustManagerFactory.init(null as KeyStore?)
                // Only the first trust manager is kept, and the cast throws ClassCastException if
                // that entry is not an X509TrustManager.
                val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
                this.trustManager = trustManager
            }
        }
    }
}
