/*
 * Builds the shared OkHttpClient: fixed timeouts, retry on connection failure, then four
 * application interceptors that OkHttp runs in the order they were added. A request passes through
 * logging, then header injection, then 401 detection, then Chucker, and the response comes back in
 * reverse order.
 */
package com.lanlenor.valuetainment.di

import android.content.pm.ApplicationInfo
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.core.UnauthorizedHandler
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

internal object OkHttpClientFactory: (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connect fails after 10 seconds; write and read each allow 120 seconds.
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.writeTimeout(120L, TimeUnit.SECONDS)
        builder.readTimeout(120L, TimeUnit.SECONDS)
        builder.retryOnConnectionFailure(true)

        // Logging Level
        val isDebuggable = (scope.androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // Added first, so it logs the request before the next interceptor adds Content-Type and
        // Authorization; only debuggable builds log full bodies.
        builder.addInterceptor(HttpLoggingInterceptor().apply {
            level = if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // The token is read on every request, so a stored token takes effect on the next
                // call without rebuilding the client; a null prefs or missing value means no
                // Authorization header.
                val token = ApplicationClass.prefs?.getValueString("Authorization")

                val original = chain.request()
                val request = original.newBuilder()
                val isS3Request = original.url.toString().contains("amazonaws.com")

                if (isS3Request) {
                    // For amazonaws.com requests, default the Content-Type to video/mp4
                    if (original.header("Content-Type") == null) {
                        request.header("Content-Type", "video/mp4")
                    }
                } else {
                    // Set Content-Type for all other requests
                    request.header("Content-Type", "application/json")
                    if (token != null) {
                        request.header("Authorization", token)
                    }
                }
                return chain.proceed(request.build())
            }
        })

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val response = chain.proceed(chain.request())
                // The handler is notified, but the 401 response is still returned to the caller
                // unchanged.
                if (response.code == 401) {
                    scope.get<UnauthorizedHandler>().triggerUnauthorized()
                }
                return response
            }
        })

        // Added last, so Chucker records the request with the injected headers, with the
        // Authorization value redacted.
        builder.addInterceptor(
            ChuckerInterceptor.Builder(scope.androidContext())
                .redactHeaders("Authorization")
                .build()
        )
        return builder.build()
    }
}
