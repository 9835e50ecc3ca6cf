/*
 * Koin definition that supplies a HomeService implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.home.remote.HomeService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object HomeServiceDefinition : (Scope, ParametersHolder) -> HomeService {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeService {
        // The service uses the base URL and converters of the Retrofit held in Koin.
        return scope.get<Retrofit>().create(HomeService::class.java)
    }
}
