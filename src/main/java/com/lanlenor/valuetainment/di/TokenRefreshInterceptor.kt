package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.feature.circles.WebSocketManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

/**
 * Interceptor that automatically refreshes the token when it receives a 403 error.
 */
class TokenRefreshInterceptor(private val scope: Scope) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        // if the error is 403 (Forbidden), we try to refresh the token.
        if (response.code == 403) {
            // Any exception from reading, resolving or refreshing is caught, and the current
            // response is returned.
            var retried = false
            try {
                // We read the response body to understand the error.
                val responseBody = response.peekBody(1024).string()
                println("DEBUG_REFRESH: Got 403 response with body: $responseBody")

                // We only handle token errors, recognised by the expected message.
                if (responseBody.contains("Forbidden: Invalid token")) {
                    println("DEBUG_REFRESH: Detected invalid token, attempting refresh")

                    // We try to refresh the token
                    val webSocketManager: WebSocketManager = scope.get()

                    // The refresh runs in a coroutine, so runBlocking is used inside the interceptor.
                    val newToken = runBlocking {
                        // runBlocking holds the OkHttp thread until the refresh finishes.
                        // Concurrent 403s each start their own refresh.
                        webSocketManager.refreshAccessToken()
                    }
                    println("DEBUG_REFRESH: Token refresh result: ${newToken != null}")

                    // If the token is renewed, we retry the original request with the new token.
                    if (newToken != null) {
                        println("DEBUG_REFRESH: Retrying with new token: <redacted>...")

                        // Close the forbidden response before retrying
                        response.close()
                        retried = true

                        // Only Authorization is replaced. The method, body and other headers are
                        // copied from the original request.
                        val newRequest = request.newBuilder()
                            .header("Authorization", "Bearer $newToken")
                            .build()
                        // The retry runs once, and a second 403 is returned as it is.
                        response = chain.proceed(newRequest)
                    }
                }
            } catch (e: Exception) {
                println("DEBUG_REFRESH: Error during refresh: ${e.message}")
                e.printStackTrace()
                // If something fails before the retry, we simply return the original response from 403.
                if (retried) throw e
            }
        }

        return response
    }
}
