/*
 * Supplies Koin with a ServiceGetConnectionAccountURL client by having the Retrofit instance
 * resolved from the same scope generate an implementation of that interface.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.stripe.remote.ServiceGetConnectionAccountURL
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceGetConnectionAccountURLFactory: (Scope, ParametersHolder) -> ServiceGetConnectionAccountURL {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceGetConnectionAccountURL {
        return scope.get<Retrofit>().create(ServiceGetConnectionAccountURL::class.java)
    }
}
