/*
 * Koin definition that supplies a ServicePublicQnAs implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.publicqna.remote.ServicePublicQnAs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object PublicQnAServiceDefinition : (Scope, ParametersHolder) -> ServicePublicQnAs {
    override fun invoke(scope: Scope, params: ParametersHolder): ServicePublicQnAs {
        // Needs a Retrofit definition in Koin; the returned proxy sends requests through its
        // OkHttpClient.
        return scope.get<Retrofit>().create(ServicePublicQnAs::class.java)
    }
}
