/*
 * Builds the shared Retrofit that the service definitions resolve from Koin, on the OkHttpClient
 * registered there.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.base.NullOnEmptyConverterFactory
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitDefinition : (Scope, ParametersHolder) -> Retrofit {
    override fun invoke(scope: Scope, params: ParametersHolder): Retrofit {
        // Converter factories are tried in the order added, so NullOnEmptyConverterFactory gets
        // each body type before Gson.
        return Retrofit.Builder()
            .client(scope.get<OkHttpClient>())
            .baseUrl(BASE_URL)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
