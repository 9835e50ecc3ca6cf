/*
 * Koin definition that supplies a DiscountApi implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.discount.DiscountApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object DiscountApiDefinition : (Scope, ParametersHolder) -> DiscountApi {
    override fun invoke(scope: Scope, params: ParametersHolder): DiscountApi {
        // Resolving Retrofit first means the API shares its client and base URL.
        return scope.get<Retrofit>().create(DiscountApi::class.java)
    }
}
