/*
 * Builds a ChatFileApi on its own OkHttpClient and Retrofit instead of the shared ones from Koin,
 * so its requests get only the Chucker interceptor and much longer timeouts.
 */
package com.lanlenor.valuetainment.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.lanlenor.valuetainment.data.chat.api.ChatFileApi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ChatFileApiDefinition : (Scope, ParametersHolder) -> ChatFileApi {
    /**
     * scope.androidContext() throws unless Koin was started with an Android context, which Chucker
     * needs here.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ChatFileApi {
        // Read and write timeouts allow an hour without data, and callTimeout allows the whole
        // call an hour.
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.MINUTES)
            .writeTimeout(60, TimeUnit.MINUTES)
            .connectTimeout(60, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.MINUTES)
            .addInterceptor(ChuckerInterceptor.Builder(scope.androidContext()).build())
            .build()

        // Converters are Gson only; unlike the shared Retrofit, no NullOnEmptyConverterFactory
        // comes first.
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ChatFileApi::class.java)
    }
}
