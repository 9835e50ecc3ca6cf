package com.lanlenor.valuetainment.di

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Debug interceptor that logs each request, whether it carries an Authorization header,
 * and the response code.
 */
class AuthDebugInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Log whether the request carries an Authorization header, without its value
        val authHeader = request.header("Authorization")
        // Prints "<redacted>" only for a non-empty header, and prints null when it is missing or
        // empty.
        println("DEBUG_AUTH: Request to ${request.url}, Auth Header: ${authHeader?.takeIf { it.isNotEmpty() }?.let { "<redacted>" }}...")

        // we proceed with the original request
        val response = chain.proceed(request)

        println("DEBUG_AUTH: Response from ${request.url}, Code: ${response.code}")

        // Log the body of forbidden responses
        if (response.code == 403) {
            // peekBody copies at most 1024 bytes, so the body stays readable for later
            // interceptors and the caller.
            val responseBody = response.peekBody(1024).string()
            println("DEBUG_AUTH: Got 403 response, Body: $responseBody")
        }

        return response
    }
}
