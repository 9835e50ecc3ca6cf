/*
 * Adds a JSON Content-Type and a Bearer Authorization header, built from the token stored in
 * MinnectPreferences, to each request before passing it on.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.scope.Scope

/**
 * We define an interceptor to automatically add token Bearer to all requests.
 */
class TokenHeaderInterceptor(private val scope: Scope) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Preferences and token are read on every request, so a token stored later is used by the
        // next call.
        val minnectPreferences: MinnectPreferences = scope.get()
        val accessToken = minnectPreferences.accessToken
        println("DEBUG_TOKEN: Using token for request: ${if (accessToken.isNullOrEmpty()) accessToken else "<redacted>"}...")

        val originalRequest = chain.request()
        // header() replaces any value already set.
        val requestWithHeaders = originalRequest.newBuilder()
            .header("Content-Type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .build()

        return chain.proceed(requestWithHeaders)
    }
}
