/*
 * Koin definition that supplies a CYOCRubyService implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.create_your_own_circle.service.CYOCRubyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object CYOCRubyServiceDefinition : (Scope, ParametersHolder) -> CYOCRubyService {
    override fun invoke(scope: Scope, params: ParametersHolder): CYOCRubyService {
        // Koin throws if no Retrofit is registered; the service inherits that instance's base URL
        // and converters.
        return scope.get<Retrofit>().create(CYOCRubyService::class.java)
    }
}
