/*
 * Koin definition that supplies a CirclesRubyService implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.service.CirclesRubyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CirclesRubyServiceDefinition : (Scope, ParametersHolder) -> CirclesRubyService {
    override fun invoke(scope: Scope, params: ParametersHolder): CirclesRubyService {
        // Depends on the Retrofit definition, so its client, base URL and converters apply to
        // every call.
        return scope.get<Retrofit>().create(CirclesRubyService::class.java)
    }
}
