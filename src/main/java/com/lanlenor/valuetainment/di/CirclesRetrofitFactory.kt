/*
 * Assembles the Retrofit instance for the circles backend. It first builds an OkHttp client with
 * timeouts, body logging, the TokenHeaderInterceptor and TokenRefreshInterceptor (both given the
 * scope) and Chucker, then wraps that client in Retrofit with two converters. Each invoke builds a
 * new client.
 */
package com.lanlenor.valuetainment.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlenor.valuetainment.base.NullOnEmptyConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CirclesRetrofitFactory : Function2<Scope, ParametersHolder, Retrofit> {
    /**
     * Connecting gives up after 10 seconds while reads and writes each allow 120, and
     * retryOnConnectionFailure lets OkHttp quietly retry a failed connection.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Retrofit {
        // Interceptors run in the order added, so the body logger sees each request before the
        // header/token interceptor changes it, and Chucker, added last, sees the final
        // request.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(TokenHeaderInterceptor(scope))
            .addInterceptor(TokenRefreshInterceptor(scope))
            .addInterceptor(ChuckerInterceptor.Builder(scope.androidContext()).build())
            .build()

        // The app.circlesBaseUrl system property overrides the fixed default, and Retrofit rejects
        // a base URL not ending in a slash. NullOnEmptyConverterFactory goes first because
        // Retrofit asks factories in order.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("app.circlesBaseUrl", "https://chat.service.example/"))
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
