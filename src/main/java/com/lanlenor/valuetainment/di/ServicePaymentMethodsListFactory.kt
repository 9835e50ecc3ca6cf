/*
 * Supplies Koin with a ServicePaymentMethodsList client, created by the Retrofit instance resolved
 * from the same scope and sharing its HTTP configuration.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.stripe.remote.ServicePaymentMethodsList
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServicePaymentMethodsListFactory: (Scope, ParametersHolder) -> ServicePaymentMethodsList {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServicePaymentMethodsList {
        return scope.get<Retrofit>().create(ServicePaymentMethodsList::class.java)
    }
}
